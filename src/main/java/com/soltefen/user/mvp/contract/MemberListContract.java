/*
 * View contract for friend, following and follower lists; besides refresh, load more and empty
 * callbacks, it exposes an Activity through getActivity().
 */
package com.soltefen.user.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/**
 * 好友、关注、粉丝列表
 */
public interface MemberListContract {
    interface View extends IView {
        void stopRefresh();

        void stopLoadMore();

        void showEmptyView();

        Activity getActivity();
    }
}
