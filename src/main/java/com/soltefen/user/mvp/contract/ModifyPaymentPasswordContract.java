/*
 * View contract for setting the payment password, with one callback to finish with a result.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 设置支付密码
 */
public interface ModifyPaymentPasswordContract {
    interface ModifyPaymentPasswordView extends IView {
        void finishWithResult();
    }
}
