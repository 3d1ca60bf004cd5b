package com.soltefen.user.mvp.model.api;

import com.soltefen.user.mvp.model.entity.MemberInfo;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 个人资料, 密码, 手机号, 实名认证
 */
public interface ProfileApi {

    //我的信息
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.info")
    Observable<HttpResult<MemberInfo>> getMyInfo();

    //保存昵称与头像
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.info.submit")
    @FormUrlEncoded
    Observable<HttpResult> updateUserInfo(@Field("nickname") String nickname, @Field("avatar") String avatarUrl);

    //修改登录密码
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.updpwd")
    @FormUrlEncoded
    Observable<HttpResult> updateLoginPassword(@Field("oldpwd") String oldPassword, @Field("pwd") String newPassword);

    //换绑手机号
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.bind")
    @FormUrlEncoded
    Observable<HttpResult> updatePhoneNumber(@Field("mobile") String mobile, @Field("verifycode") String verifyCode);

    //设置/重置支付密码
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.paypwd")
    @FormUrlEncoded
    Observable<HttpResult> updatePaymentPassword(@Field("mobile") String mobile, @Field("verifycode") String verifyCode, @Field("pwd") String password);

    //实名认证
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.realname")
    @FormUrlEncoded
    Observable<HttpResult> submitRealName(@Field("realname") String name, @Field("idcard") String idNumber,
                                          @Field("front") String frontUrl, @Field("back") String backUrl);
}
