/*
 * Retrofit definition for the share QR code request, a POST with no form body, so it carries no
 * FormUrlEncoded mark.
 */
package com.soltefen.user.mvp.model.api;

import com.soltefen.user.mvp.model.entity.QRCodeInfo;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;

import retrofit2.http.POST;

/**
 * 分享二维码
 */
public interface OtherApi {

    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.qrcode")
    Observable<HttpResult<QRCodeInfo>> getQRCode();
}
