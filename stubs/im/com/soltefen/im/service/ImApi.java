/*
 * IM 模块的替身 (IM 模块不在本程序内): 它对后端替身的接口 (stubs/backend ImRoutes, r=im.*)
 */
package com.soltefen.im.service;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Form-encoded POST calls to im/api, each choosing its action with the r query parameter.
 */
public interface ImApi {

    /** 对方 (toId) 发来的未读消息数 */
    @POST("im/api?r=im.unread")
    @FormUrlEncoded
    Observable<HttpResult<Integer>> getUnreadCount(@Field("to_id") String toId);

    @POST("im/api?r=im.message.send")
    @FormUrlEncoded
    Observable<HttpResult> sendMessage(@Field("to_id") String toId, @Field("content") String content);

    @POST("im/api?r=im.message.gift")
    @FormUrlEncoded
    Observable<HttpResult> sendGift(@Field("to_id") String toId, @Field("gift_id") long giftId, @Field("num") int num);

    @POST("im/api?r=im.message.custom")
    @FormUrlEncoded
    Observable<HttpResult> sendCustomMessage(@Field("to_id") String toId, @Field("msg_type") int messageType, @Field("content") String content);
}
