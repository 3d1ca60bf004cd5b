package com.soltefen.shop.mvp.presenter;

import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.shop.mvp.contract.CreateOrderContract;
import com.soltefen.shop.mvp.model.OrderModel;
import com.soltefen.shop.mvp.model.entity.ConfirmOrderBean;
import com.soltefen.shop.mvp.model.entity.SingleGoodsOrderBean;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 确认订单: 加载购物车或单件商品的结算信息, 提交订单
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
     * 提交订单; 服务器答复已支付时回到首页
     */
    public void createOrder(int fromCart, long goodsId, Long addressId, String payType, String remark,
                            int useIntegral, float deductMoney, int autoGroup) {
        orderModel.createOrder(fromCart, goodsId, optionId, count, isGroupBuy, addressId, payType, remark,
                useIntegral, deductMoney, autoGroup)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<JsonObject>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess() && result.getResult() != null && result.getResult().has("paid")
                                && result.getResult().get("paid").getAsInt() == 1) {
                            mRootView.jumpToMain();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
