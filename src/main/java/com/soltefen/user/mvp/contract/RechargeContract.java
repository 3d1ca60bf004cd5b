/*
 * View contract for recharge: shows the pay configuration and receives the order result.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.RechargeInfo;

/**
 * 充值
 */
public interface RechargeContract {
    interface RechargeView extends IView {
        void showPayConfig(RechargeInfo rechargeInfo);

        //下单成功, 用返回的支付参数调起所选的支付
        void onRechargeSuccess(String payInfo);
    }
}
