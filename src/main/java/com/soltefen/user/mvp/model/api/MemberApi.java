/*
 * Retrofit definitions for member endpoints. Every call is a POST to the same api.php path, with
 * the r query value picking the route, and every method that takes arguments is marked
 * FormUrlEncoded so its Field parameters go in the request body. Results come back as HttpResult,
 * carrying a typed payload for queries and none for actions such as delete and remark.
 */
package com.soltefen.user.mvp.model.api;

import com.soltefen.user.mvp.model.entity.InviteCodeEntity;

import java.util.List;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.entity.GiftRecordBean;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 会员: 名片, 好友/关注/粉丝, 搜索, 备注, 礼物记录, 邀请码
 */
public interface MemberApi {

    /**
     * The member card is requested by id; hx_id carries the IM id, and a null value is omitted
     * from the form.
     */
    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.info")
    @FormUrlEncoded
    Observable<HttpResult<UserInfo>> getMemberInfo(@Field("id") long userId, @Field("hx_id") String imId);

    /** type: 1好友 2关注 3粉丝 */
    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.relation")
    @FormUrlEncoded
    Observable<HttpResult<List<UserInfo>>> getMemberList(@Field("type") int type, @Field("keyword") String keyword, @Field("page") int page);

    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.relation.del")
    @FormUrlEncoded
    Observable<HttpResult> deleteMember(@Field("id") long userId);

    /**
     * Search sends only a keyword; no page field is sent.
     */
    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.search")
    @FormUrlEncoded
    Observable<HttpResult<List<UserInfo>>> searchMembers(@Field("keyword") String keyword);

    /**
     * The remark is keyed by IM id, not by the numeric user id.
     */
    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.remark")
    @FormUrlEncoded
    Observable<HttpResult> updateRemarkName(@Field("hx_id") String imId, @Field("remark") String remarkName);

    /** 收到的礼物 */
    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.gift.receive")
    @FormUrlEncoded
    Observable<HttpResult<List<GiftRecordBean>>> getReceivedGifts(@Field("id") long userId, @Field("page") int page);

    /** 赠送(购买)的礼物 */
    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.gift.send")
    @FormUrlEncoded
    Observable<HttpResult<List<GiftRecordBean>>> getSentGifts(@Field("page") int page);

    /** status: 0未使用 1已使用 */
    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.invitecode")
    @FormUrlEncoded
    Observable<HttpResult<List<InviteCodeEntity>>> getInviteCodes(@Field("status") int status, @Field("page") int page);
}
