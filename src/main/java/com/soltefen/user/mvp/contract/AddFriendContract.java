/*
 * View contract for adding a friend, with one callback for a sent request.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 添加好友
 */
public interface AddFriendContract {
    interface View extends IView {
        /** 好友请求已发出 */
        void onRequestSent();
    }
}
