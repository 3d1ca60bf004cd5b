package com.soltefen.shop.mvp.model.api;

import com.google.gson.JsonObject;
import com.soltefen.shop.mvp.model.entity.ConfirmOrderBean;
import com.soltefen.shop.mvp.model.entity.SingleGoodsOrderBean;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单接口: 结算信息与下单
 */
public interface OrderApi {

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=order.create.cart_info")
    Observable<HttpResult<ConfirmOrderBean>> getCartOrderInfo();

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=order.create.goods_info")
    @FormUrlEncoded
    Observable<HttpResult<SingleGoodsOrderBean>> getGoodsOrderInfo(@Field("id") long goodsId, @Field("optionid") long optionId,
                                                                   @Field("total") int count, @Field("isgroup") int isGroupBuy);

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=order.create.submit")
    @FormUrlEncoded
    Observable<HttpResult<JsonObject>> createOrder(@Field("fromcart") int fromCart, @Field("id") long goodsId,
                                                   @Field("optionid") long optionId, @Field("total") int count,
                                                   @Field("isgroup") int isGroupBuy, @Field("addressid") long addressId,
                                                   @Field("paytype") String payType, @Field("remark") String remark,
                                                   @Field("deduct") int useIntegral, @Field("deduct_money") float deductMoney,
                                                   @Field("autogroup") int autoGroup);
}
