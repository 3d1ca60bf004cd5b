/*
 * Retrofit description of the group-buy endpoints, posted to the same index.php path as the other
 * API interfaces with only r changing. Arguments go as form fields: a record is named by id, with
 * goodsid, addressid or status beside it as needed. The record list comes wrapped in HttpResult of
 * GroupBuyRecordStats, whereas the detail list uses PageResponse.
 */
package com.soltefen.shop.mvp.model.api;

import com.soltefen.shop.mvp.model.entity.GroupBuyHomeData;
import com.soltefen.shop.mvp.model.entity.GroupBuyRecordStats;
import com.soltefen.shop.mvp.model.entity.GroupbuyRecord;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 拼团接口: 首页、拼团记录、记录明细、寄售协议、寄售、取消、提货、自动拼团
 */
public interface GroupBuyApi {

    /**
     * No form body; returns the banners and categories for the group-buy home.
     */
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=groups.index")
    Observable<HttpResult<GroupBuyHomeData>> getHomeData();

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=groups.team.get_list")
    @FormUrlEncoded
    Observable<HttpResult<GroupBuyRecordStats>> getRecordList(@Field("status") int status, @Field("page") int page);

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=groups.team.get_detail")
    @FormUrlEncoded
    Observable<PageResponse<GroupbuyRecord>> getRecordDetailList(@Field("id") long recordId, @Field("goodsid") long goodsId,
                                                                 @Field("page") int page);

    /**
     * No form body is sent; the reply data is a String, which the model comment describes as HTML.
     */
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=groups.consign.agreement")
    Observable<HttpResult<String>> getAgreement();

    /**
     * The consign, cancel and pickup routes all take the record as id and return a bare
     * HttpResult.
     */
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=groups.team.consign")
    @FormUrlEncoded
    Observable<HttpResult> confirmRecord(@Field("id") long recordId);

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=groups.team.cancel")
    @FormUrlEncoded
    Observable<HttpResult> cancelRecord(@Field("id") long recordId);

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=groups.team.pickup")
    @FormUrlEncoded
    Observable<HttpResult> updateRecord(@Field("id") long recordId, @Field("addressid") long addressId);

    /**
     * The switch state is sent as status, the same field name getRecordList uses for its filter,
     * but on a different route.
     */
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=groups.team.auto")
    @FormUrlEncoded
    Observable<HttpResult> toggleStatus(@Field("status") int status);
}
