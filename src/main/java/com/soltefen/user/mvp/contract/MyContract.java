/*
 * View contract for the My page: shows the member info and ends refresh.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.MemberInfo;

/**
 * 我的
 */
public interface MyContract {

    interface MyView extends IView {
        void showUserInfo(MemberInfo userInfo);

        void finishRefresh();
    }
}
