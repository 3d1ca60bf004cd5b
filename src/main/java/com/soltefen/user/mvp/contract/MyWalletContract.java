/*
 * View contract for the wallet page: shows recharge info as the balance, and exposes an Activity
 * through getActivity().
 */
package com.soltefen.user.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.RechargeInfo;

/**
 * 我的钱包
 */
public interface MyWalletContract {
    interface MyWalletView extends IView {
        void showBalance(RechargeInfo response);

        Activity getActivity();
    }
}
