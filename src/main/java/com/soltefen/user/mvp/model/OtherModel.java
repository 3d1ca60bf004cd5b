/*
 * Feedback and QR code data access: fetches the support WeChat hint, submits feedback text with
 * image links, and loads the share QR code. The first two go through WalletApi and the last
 * through OtherApi, each returned as an unsubscribed Observable.
 */
package com.soltefen.user.mvp.model;

import android.text.TextUtils;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.OtherApi;
import com.soltefen.user.mvp.model.api.WalletApi;
import com.soltefen.user.mvp.model.entity.QRCodeInfo;

import java.util.List;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

/**
 * 其他: 意见反馈, 分享二维码
 */
public class OtherModel extends BaseModel {

    public OtherModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 客服微信号
     */
    public Observable<HttpResult<String>> getFeedbackHint() {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getFeedbackHint();
    }

    /**
     * imageUrls 可为空, 多张图片用逗号连接
     */
    public Observable<HttpResult> submitFeedback(String content, List<String> imageUrls) {
        // A null list is passed on as null; otherwise the URLs are joined, so a.jpg and b.jpg are
        // sent as a.jpg,b.jpg.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class)
                .submitFeedback(content, imageUrls == null ? null : TextUtils.join(",", imageUrls));
    }

    //分享二维码
    public Observable<HttpResult<QRCodeInfo>> getQRCode() {
        return mRepositoryManager.obtainRetrofitService(OtherApi.class).getQRCode();
    }
}
