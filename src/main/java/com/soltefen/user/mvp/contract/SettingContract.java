/*
 * View contract for settings, which only exposes an Activity through getActivity().
 */
package com.soltefen.user.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/**
 * 设置
 */
public interface SettingContract {

    interface SettingView extends IView {
        Activity getActivity();
    }
}
