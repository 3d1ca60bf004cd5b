/*
 * Loads the orders of one status page by page into the shared adapter, and sends cancel, pay and
 * confirm-receipt requests for single orders. The fragment sets status once, before any load. page
 * holds the next page to request and moves forward only after a successful response. When the
 * server reports that an order action succeeded, the list reloads from the first page. Every
 * request reports failures through the injected error handler, and every list load ends the view's
 * refresh or load-more indicator.
 */
package com.soltefen.shop.mvp.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.shop.mvp.contract.OrderListContract;
import com.soltefen.shop.mvp.model.OrderModel;
import com.soltefen.shop.mvp.model.entity.OrderBean;
import com.soltefen.shop.mvp.ui.adapter.OrderListAdapter;

import javax.inject.Inject;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 我的订单: 按状态分页加载, 取消, 付款, 确认收货
 */
@FragmentScope
public class OrderListPresenter extends BasePresenter<IModel, OrderListContract.View> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    OrderModel orderModel;
    @Inject
    OrderListAdapter orderAdapter;

    /**
     * Order status sent with each list request; stays 0 until setStatus is called.
     */
    private int status;
    /**
     * Next page to request: reset to 1 on refresh and advanced by one after each successful page.
     */
    private int page;

    @Inject
    public OrderListPresenter(OrderListContract.View view) {
        super(view);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * refresh 从第一页重新加载, 否则加载下一页
     */
    public void loadOrders(boolean refresh) {
        if (refresh) {
            // Example: refresh requests page 1 and success moves page to 2; a later load-more
            // requests 2, and success moves page to 3.
            page = 1;
        }
        orderModel.getOrderList(status, page)
                .compose(RxUtils.applySchedulers(mRootView))
                .doFinally(() -> {
                    if (refresh) {
                        mRootView.finishRefresh();
                    } else {
                        mRootView.finishLoadMore();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<PageResponse<OrderBean>>(errorHandler) {
                    @Override
                    public void onNext(PageResponse<OrderBean> result) {
                        // An unsuccessful result leaves page and the adapter unchanged, so the
                        // next load-more asks for the same page again.
                        if (!result.isSuccess()) {
                            mRootView.showMessage(result.getMessage());
                            return;
                        }
                        page++;
                        if (refresh) {
                            // Replacing the data on refresh drops every page loaded earlier.
                            orderAdapter.setNewData(result.getResult().getListData());
                        } else {
                            orderAdapter.addData(result.getResult().getListData());
                        }
                        // Checked after the merge, so an empty later page does not show the empty
                        // view while earlier orders are still listed.
                        if (orderAdapter.getData().isEmpty()) {
                            mRootView.showEmpty();
                        }
                    }
                });
    }

    public void cancelOrder(long orderId) {
        changeOrder(orderModel.cancelOrder(orderId));
    }

    //待付款的订单从余额付款
    public void payOrder(long orderId) {
        changeOrder(orderModel.payOrder(orderId, "credit"));
    }

    public void confirmReceive(long orderId) {
        changeOrder(orderModel.confirmReceive(orderId));
    }

    //订单状态改变后重新加载本页
    private void changeOrder(Observable<HttpResult> call) {
        call.compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult result) {
                        // The server message is shown whether or not the change succeeded.
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            // Reloads from page 1, so the list is rebuilt with the order's new
                            // state instead of keeping stale pages.
                            loadOrders(true);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler reference after the base class cleanup.
        this.errorHandler = null;
    }
}
