/*
 * Declares Retrofit endpoints shared across modules. Each one is a POST whose relative path is
 * resolved against the base URL set in GlobalConfiguration, and whose reply is parsed into an
 * HttpResult typed by its data payload where one is declared. No request is sent until the
 * returned Observable is subscribed.
 */
package me.jessyan.armscomponent.commonsdk.api;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.entity.SettingsBean;
import me.jessyan.armscomponent.commonsdk.entity.UserOptionsBean;
import me.jessyan.armscomponent.commonsdk.entity.UserInfoBean;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApi {

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=account.verifycode")
    @FormUrlEncoded
    Observable<HttpResult> sendVerifyCode(@Field("mobile") String mobile, @Field("temp") String temp);

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=newPort.appUpdate")
    Observable<HttpResult<UserInfoBean>> checkAppUpdate();

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=util.uploader")
    Observable<HttpResult<String>> uploadFile(@Body RequestBody body);

    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.qiniuyun")
    Observable<HttpResult<String>> getQiniuYunToken();

    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.account.register_next_msg")
    Observable<HttpResult<UserOptionsBean>> getRegisterNextMessage();

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=newPort.member.updpwd.checkpwd")
    @FormUrlEncoded
    Observable<HttpResult> checkPassword(@Field("pwd") String pwd);

    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.prepare")
    @FormUrlEncoded
    Observable<HttpResult<SettingsBean>> prepareOrder(@Field("hx_id") String hxId, @Field("type") int type);
}
