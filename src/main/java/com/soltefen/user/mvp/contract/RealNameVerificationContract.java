/*
 * View contract for real-name verification: reports an uploaded ID photo URL and a successful
 * submit.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 实名认证
 */
public interface RealNameVerificationContract {

    interface RealNameVerifyView extends IView {
        //证件照上传成功
        void onPhotoUploaded(String url);

        void onSubmitSuccess();
    }
}
