/*
 * View contract for the message center, ending refresh or showing the empty view.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 消息中心
 */
public interface MessageCenterContract {
    interface MessageCenterView extends IView {
        void stopRefresh();

        void showEmptyView();
    }
}
