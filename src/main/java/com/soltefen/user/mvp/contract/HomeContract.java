/*
 * View contract for the home page: opens the filter and pin to top popups, and closes the pin
 * popup once pinning succeeds.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.OptionEntity;

import me.jessyan.armscomponent.commonsdk.entity.UserOptionsBean;

/**
 * 首页
 */
public interface HomeContract {

    interface View extends IView {
        //筛选弹窗
        void showScreenPopupwindow(UserOptionsBean userFilterBean);

        //置顶弹窗
        void showOptionPopupwindow(OptionEntity optionEntity);

        //置顶成功后关闭弹窗
        void dismissOptionPopupwindow();
    }
}
