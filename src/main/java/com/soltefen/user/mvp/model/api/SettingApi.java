/*
 * Declares three POST calls that take no parameters. Each returns a single string wrapped in
 * HttpResult, which the header describes as HTML for the privacy policy, the user agreement and
 * the about page.
 */
package com.soltefen.user.mvp.model.api;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;

import retrofit2.http.POST;

/**
 * 设置: 隐私政策, 用户协议, 关于我们 (html)
 */
public interface SettingApi {

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=newPort.article.privacy")
    Observable<HttpResult<String>> getPrivacyPolicy();

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=newPort.article.agreement")
    Observable<HttpResult<String>> getUserAgreement();

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=newPort.article.about")
    Observable<HttpResult<String>> getAboutUs();
}
