/*
 * View contract for the album list, with callbacks ending refresh and load more.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 相册
 */
public interface AlbumContract {
    interface AlbumView extends IView {
        void finishRefresh();

        void finishLoadMore();
    }
}
