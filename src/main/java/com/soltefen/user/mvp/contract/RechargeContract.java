package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.RechargeInfo;

/**
 * 充值
 */
public interface RechargeContract {
    interface RechargeView extends IView {
        void showPayConfig(RechargeInfo rechargeInfo);

        void showInfo(String msg);
    }
}
