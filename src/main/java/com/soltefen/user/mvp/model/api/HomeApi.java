package com.soltefen.user.mvp.model.api;

import com.soltefen.user.mvp.model.entity.OptionEntity;

import java.util.List;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 首页: 会员宫格, 置顶
 */
public interface HomeApi {

    //会员列表 type: 1 推荐 2 附近 3 同城
    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.home")
    @FormUrlEncoded
    Observable<HttpResult<List<UserInfo>>> getMembers(@Field("type") int type, @Field("keyword") String keyword,
                                                      @Field("sex") int sex, @Field("age") int age,
                                                      @Field("appearance") long appearance, @Field("keyword2") String keyword2,
                                                      @Field("price_min") double priceMin, @Field("price_max") double priceMax,
                                                      @Field("page") int page);

    //置顶信息
    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.stick")
    Observable<HttpResult<OptionEntity>> getOptions();

    //金币置顶
    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.stick.pay")
    @FormUrlEncoded
    Observable<HttpResult> submitAmount(@Field("money") float amount);
}
