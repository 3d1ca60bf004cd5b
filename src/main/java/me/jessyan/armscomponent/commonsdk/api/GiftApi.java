/*
 * Retrofit endpoints that list gifts and send a number of one gift to another user, both as POSTs
 * resolved against the shared base URL.
 */
package me.jessyan.armscomponent.commonsdk.api;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.GiftBean;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GiftApi {

    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.gift")
    Observable<HttpResult<List<GiftBean>>> getGiftList();

    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.gift.song")
    @FormUrlEncoded
    Observable<HttpResult> sendGift(@Field("receive_id") String userId, @Field("id") long giftId, @Field("num") int giftCount);
}
