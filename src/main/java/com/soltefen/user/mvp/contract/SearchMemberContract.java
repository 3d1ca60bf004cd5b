/*
 * View contract for member search, with one callback ending refresh.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 搜索会员
 */
public interface SearchMemberContract {
    interface SearchMemberView extends IView {
        void finishRefresh();
    }
}
