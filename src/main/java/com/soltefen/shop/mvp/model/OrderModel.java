/*
 * Wraps the order endpoints: checkout info, placing an order, the order list and detail, cancel,
 * pay, confirm receipt and reviews. Each method gets an OrderApi handle through api() and returns
 * its Observable, so the request runs on subscription. Two kinds of adaptation happen here: the
 * boolean isGroupBuy is narrowed to 1 or 0 for the form, and the review list is serialized to a
 * JSON string before it is sent.
 */
package com.soltefen.shop.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.shop.mvp.model.api.OrderApi;
import com.soltefen.shop.mvp.model.entity.CommentBean;
import com.soltefen.shop.mvp.model.entity.CommentOrderData;
import com.soltefen.shop.mvp.model.entity.ConfirmOrderBean;
import com.soltefen.shop.mvp.model.entity.OrderBean;
import com.soltefen.shop.mvp.model.entity.OrderDetailBean;
import com.soltefen.shop.mvp.model.entity.SingleGoodsOrderBean;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;

/**
 * 订单数据
 */
public class OrderModel extends BaseModel {

    @Inject
    public OrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The service is fetched again on each call; the model keeps no state.
     */
    private OrderApi api() {
        return mRepositoryManager.obtainRetrofitService(OrderApi.class);
    }

    //购物车中选中商品的结算信息
    public Observable<HttpResult<ConfirmOrderBean>> getCartOrderInfo() {
        return api().getCartOrderInfo();
    }

    //单件商品的结算信息, 拼团时 goodsId 为拼团商品 id, optionId 为拼团规格 id
    public Observable<HttpResult<SingleGoodsOrderBean>> getGoodsOrderInfo(long goodsId, long optionId, int count, boolean isGroupBuy) {
        // The boolean goes out as the int isgroup, so true becomes isgroup=1 and false becomes
        // isgroup=0; count is sent as total.
        return api().getGoodsOrderInfo(goodsId, optionId, count, isGroupBuy ? 1 : 0);
    }

    /**
     * Places an order either from the cart or for a single item. fromCart, useIntegral and
     * autoGroup are passed through as given, while isGroupBuy is mapped to 1 or 0 in the same way
     * as getGoodsOrderInfo. deductMoney is a float and is form-encoded as its decimal string, so
     * 12.5f is sent as deduct_money=12.5. The reply is an untyped JsonObject.
     */
    public Observable<HttpResult<JsonObject>> createOrder(int fromCart, long goodsId, long optionId, int count, boolean isGroupBuy,
                                                          long addressId, String payType, String remark, int useIntegral,
                                                          float deductMoney, int autoGroup) {
        return api().createOrder(fromCart, goodsId, optionId, count, isGroupBuy ? 1 : 0, addressId, payType, remark,
                useIntegral, deductMoney, autoGroup);
    }

    //status 0 待付款, 1 待发货, 2 待收货, 3 已完成
    public Observable<PageResponse<OrderBean>> getOrderList(int status, int page) {
        return api().getOrderList(status, page);
    }

    public Observable<HttpResult<OrderDetailBean>> getOrderDetail(long orderId) {
        return api().getOrderDetail(orderId);
    }

    public Observable<HttpResult> cancelOrder(long orderId) {
        return api().cancelOrder(orderId);
    }

    //待付款订单用余额 (credit) 付款
    public Observable<HttpResult> payOrder(long orderId, String payType) {
        // payType is passed through as it is; nothing here limits it to credit.
        return api().payOrder(orderId, payType);
    }

    public Observable<HttpResult> confirmReceive(long orderId) {
        return api().confirmReceive(orderId);
    }

    public Observable<HttpResult<CommentOrderData>> getCommentOrder(long orderId) {
        return api().getCommentOrder(orderId);
    }

    //每件商品一条评价, 以 JSON 数组提交
    public Observable<HttpResult> submitComments(long orderId, List<CommentBean> comments) {
        // A default Gson turns the whole list into one JSON string. It takes the keys from
        // CommentBean field names and leaves out null fields, so a bean with goodsId 7, level 5
        // and content "ok" becomes [{"goodsId":7,"level":5,"content":"ok"}]. An empty list is sent
        // as [] and a null list as the text null.
        return api().submitComments(orderId, new Gson().toJson(comments));
    }
}
