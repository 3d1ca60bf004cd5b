/*
 * Shows one order's detail and applies two state changes, cancel and confirm receipt, through a
 * shared helper. Each change shows the server's message. On success it marks the page result OK
 * through setResultOk and reloads the detail so the new status appears. Every request passes
 * through RxUtils.applySchedulersWithLoading with the view and routes transport errors to
 * errorHandler.
 */
package com.soltefen.shop.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.shop.mvp.contract.OrderDetailContract;
import com.soltefen.shop.mvp.model.OrderModel;
import com.soltefen.shop.mvp.model.entity.OrderDetailBean;

import javax.inject.Inject;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 订单详情: 加载, 取消订单, 确认收货
 */
@ActivityScope
public class OrderDetailPresenter extends BasePresenter<IModel, OrderDetailContract.View> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    OrderModel orderModel;

    @Inject
    public OrderDetailPresenter(OrderDetailContract.View view) {
        super(view);
    }

    public void loadOrderDetail(long orderId) {
        orderModel.getOrderDetail(orderId)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<OrderDetailBean>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<OrderDetailBean> result) {
                        if (result.isSuccess()) {
                            mRootView.showOrderDetail(result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    public void cancelOrder(long orderId) {
        changeOrder(orderModel.cancelOrder(orderId), orderId);
    }

    public void confirmReceive(long orderId) {
        changeOrder(orderModel.confirmReceive(orderId), orderId);
    }

    //订单状态改变后告知上一页, 并重新加载
    private void changeOrder(Observable<HttpResult> call, long orderId) {
        // Shared by cancel and confirm; the reload reuses loadOrderDetail, so the view refreshes
        // from the server instead of patching the old data.
        call.compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult result) {
                        // Shown for both outcomes; a failed change leaves the page result and the
                        // displayed detail untouched.
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            mRootView.setResultOk();
                            loadOrderDetail(orderId);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler after base cleanup; subscribers already created keep theirs.
        this.errorHandler = null;
    }
}
