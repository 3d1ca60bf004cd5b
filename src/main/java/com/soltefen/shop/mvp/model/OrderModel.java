package com.soltefen.shop.mvp.model;

import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.shop.mvp.model.api.OrderApi;
import com.soltefen.shop.mvp.model.entity.ConfirmOrderBean;
import com.soltefen.shop.mvp.model.entity.SingleGoodsOrderBean;

import javax.inject.Inject;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

/**
 * 订单数据
 */
public class OrderModel extends BaseModel {

    @Inject
    public OrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private OrderApi api() {
        return mRepositoryManager.obtainRetrofitService(OrderApi.class);
    }

    //购物车中选中商品的结算信息
    public Observable<HttpResult<ConfirmOrderBean>> getCartOrderInfo() {
        return api().getCartOrderInfo();
    }

    //单件商品的结算信息, 拼团时 goodsId 为拼团商品 id, optionId 为拼团规格 id
    public Observable<HttpResult<SingleGoodsOrderBean>> getGoodsOrderInfo(long goodsId, long optionId, int count, boolean isGroupBuy) {
        return api().getGoodsOrderInfo(goodsId, optionId, count, isGroupBuy ? 1 : 0);
    }

    public Observable<HttpResult<JsonObject>> createOrder(int fromCart, long goodsId, long optionId, int count, boolean isGroupBuy,
                                                          long addressId, String payType, String remark, int useIntegral,
                                                          float deductMoney, int autoGroup) {
        return api().createOrder(fromCart, goodsId, optionId, count, isGroupBuy ? 1 : 0, addressId, payType, remark,
                useIntegral, deductMoney, autoGroup);
    }
}
