/*
 * Runs checkout. requestOrderInfo loads settlement data for the cart or for one goods item and
 * records option, count and group-buy flag, which createOrder later reads from fields, so it must
 * be called first. createOrder submits the order and, for cart orders, posts a cart update over
 * EventBus. It then either reports an already-paid order as success or launches Alipay or WeChat
 * payment. WeChat results come back later as WechatAuthEvent and are turned into PayEvent codes,
 * guarded by the wechatPaying flag.
 */
package com.soltefen.shop.mvp.presenter;

import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.shop.mvp.contract.CreateOrderContract;
import com.soltefen.shop.mvp.model.OrderModel;
import com.soltefen.shop.mvp.model.entity.ConfirmOrderBean;
import com.soltefen.shop.mvp.model.entity.SingleGoodsOrderBean;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.WechatAuthEvent;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.pay.PayEvent;
import me.jessyan.armscomponent.commonsdk.utils.pay.PayUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 确认订单: 加载购物车或单件商品的结算信息, 提交订单并付款
 */
@ActivityScope
public class CreateOrederPresenter extends BasePresenter<IModel, CreateOrderContract.CreateOrderContractView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    OrderModel orderModel;

    //下单时还要用到的商品信息 (页面只传回 goodsId)
    private long optionId;
    private int count;
    private boolean isGroupBuy;
    //已调起微信支付, 等待其结果
    private boolean wechatPaying;

    @Inject
    public CreateOrederPresenter(CreateOrderContract.CreateOrderContractView view) {
        super(view);
    }

    /**
     * fromCart 不为 0 时结算购物车, 否则结算单件商品
     */
    public void requestOrderInfo(int fromCart, long goodsId, long optionId, int count, boolean isGroupBuy) {
        this.optionId = optionId;
        this.count = count;
        this.isGroupBuy = isGroupBuy;
        // Any non-zero fromCart means cart checkout; goodsId, optionId, count and isGroupBuy are
        // then stored but not sent for loading.
        if (fromCart != 0) {
            orderModel.getCartOrderInfo()
                    .compose(RxUtils.applySchedulersWithLoading(mRootView))
                    .subscribe(new ErrorHandleSubscriber<HttpResult<ConfirmOrderBean>>(errorHandler) {
                        @Override
                        public void onNext(HttpResult<ConfirmOrderBean> result) {
                            if (result.isSuccess()) {
                                mRootView.showConfirmOrderData(result.getResult());
                            } else {
                                mRootView.showMessage(result.getMessage());
                            }
                        }
                    });
        } else {
            orderModel.getGoodsOrderInfo(goodsId, optionId, count, isGroupBuy)
                    .compose(RxUtils.applySchedulersWithLoading(mRootView))
                    .subscribe(new ErrorHandleSubscriber<HttpResult<SingleGoodsOrderBean>>(errorHandler) {
                        @Override
                        public void onNext(HttpResult<SingleGoodsOrderBean> result) {
                            if (result.isSuccess()) {
                                mRootView.showSingleGoodsData(result.getResult());
                            } else {
                                mRootView.showMessage(result.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 提交订单; 余额或佣金已付时以支付成功告知页面, 微信、支付宝则调起支付, 结果经 PayEvent 回到页面
     */
    public void createOrder(int fromCart, long goodsId, Long addressId, String payType, String remark,
                            int useIntegral, float deductMoney, int autoGroup) {
        // optionId, count and isGroupBuy come from the last requestOrderInfo call; without that
        // call they are 0, 0 and false.
        orderModel.createOrder(fromCart, goodsId, optionId, count, isGroupBuy, addressId, payType, remark,
                useIntegral, deductMoney, autoGroup)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<JsonObject>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        if (!result.isSuccess()) {
                            mRootView.showMessage(result.getMessage());
                            return;
                        }
                        if (fromCart != 0) {//下单的商品已移出购物车
                            EventBus.getDefault().post("shopupdate_shopping_cart", "shopupdate_shopping_cart");
                        }
                        JsonObject order = result.getResult();
                        // paid equal to 1 means no external payment is launched; success is posted
                        // as PayEvent "9000", the same code the WeChat path sends for errCode 0.
                        if (order.get("paid").getAsInt() == 1) {
                            EventBus.getDefault().post(new PayEvent("9000"));
                        } else if ("alipay".equals(payType)) {
                            // Alipay receives payInfo as a string, while the WeChat branch reads
                            // it as a JSON object.
                            PayUtils.payByAlipay(mRootView.getActivity(), mRootView, errorHandler, order.get("payInfo").getAsString());
                        } else if ("wechat".equals(payType)) {
                            // The returned flag arms onWechatPayResult; if it is false, later
                            // WeChat events are ignored. A payType other than alipay or wechat
                            // ends with nothing launched.
                            wechatPaying = PayUtils.payByWechat(mRootView.getActivity(), order.getAsJsonObject("payInfo"));
                        }
                    }
                });
    }

    //微信的支付结果 (type 3; errCode 0 成功, -2 取消) 换成支付宝的结果码交给页面
    @Subscriber
    private void onWechatPayResult(WechatAuthEvent event) {
        // Only type 3 events pass, and only while a WeChat payment is pending. The flag is cleared
        // before posting, so a repeated event is not forwarded. E.g. errCode 0 posts "9000", -2
        // posts "6001", and -1 posts "-1".
        if (wechatPaying && event.getType() == 3) {
            wechatPaying = false;
            int code = event.getErrCode();
            EventBus.getDefault().post(new PayEvent(code == 0 ? "9000" : code == -2 ? "6001" : String.valueOf(code)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler after base cleanup; subscribers already built keep their own
        // reference.
        this.errorHandler = null;
    }
}
