/*
 * Retrofit description of the cart endpoints on the shared index.php path. A cart row is always
 * sent as id. Every call except addToCart and getCart returns the updated ShopCartData, and
 * addToCart returns only a CartResult.
 */
package com.soltefen.shop.mvp.model.api;

import com.soltefen.shop.mvp.model.entity.CartResult;
import com.soltefen.shop.mvp.model.entity.ShopCartData;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 购物车接口
 */
public interface ShopCartApi {

    /**
     * The goods goes as id, the option as optionid and the amount as total, the same names the
     * order endpoints use.
     */
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.cart.add")
    @FormUrlEncoded
    Observable<HttpResult<CartResult>> addToCart(@Field("id") long goodsId, @Field("optionid") long skuId,
                                                 @Field("total") int amount);

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.cart.get_list")
    Observable<HttpResult<ShopCartData>> getCart();

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.cart.update")
    @FormUrlEncoded
    Observable<HttpResult<ShopCartData>> updateCount(@Field("id") long cartId, @Field("total") int total);

    /**
     * The flag travels under the name select.
     */
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.cart.select")
    @FormUrlEncoded
    Observable<HttpResult<ShopCartData>> select(@Field("id") long cartId, @Field("select") int selected);

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.cart.remove")
    @FormUrlEncoded
    Observable<HttpResult<ShopCartData>> remove(@Field("id") long cartId);
}
