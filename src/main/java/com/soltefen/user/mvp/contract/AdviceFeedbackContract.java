/*
 * View contract for feedback: shows the support WeChat number and reports a successful submit.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 意见反馈
 */
public interface AdviceFeedbackContract {
    interface AdviceFeedbackView extends IView {
        void showWechatNumber(String wechatNumber);

        void onSubmitSuccess();
    }
}
