/*
 * Keeps the cart screen in step with the server. Each operation sends one request, and the cart
 * the server returns replaces both the adapter contents and the totals in the view. Item
 * operations look up the item by adapter position, so a position must refer to the adapter's
 * current data. Loads start on the ON_CREATE lifecycle event, on an event-bus tag, or when the
 * view asks. All of them go through showCart, which also ends the refresh indicator.
 */
package com.soltefen.shop.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.shop.mvp.contract.ShopCartContract;
import com.soltefen.shop.mvp.model.ShopCartModel;
import com.soltefen.shop.mvp.model.entity.CartItem;
import com.soltefen.shop.mvp.model.entity.ShopCartData;
import com.soltefen.shop.mvp.ui.adapter.ShopCartAdapter;

import org.simple.eventbus.Subscriber;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 购物车: 加载、选中、改数量、删除; 每次操作后显示服务器返回的购物车
 */
@FragmentScope
public class ShopCartPresenter extends BasePresenter<IModel, ShopCartContract.View> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    ShopCartModel shopCartModel;
    @Inject
    ShopCartAdapter cartAdapter;

    @Inject
    public ShopCartPresenter(ShopCartContract.View view) {
        super(view);
    }

    /**
     * Runs when an observed lifecycle reaches ON_CREATE; the view's pull-to-refresh and tab switch
     * also call it directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void loadCart() {
        showCart(shopCartModel.getCart());
    }

    //商品详情页加入购物车后刷新
    @Subscriber(tag = "shopupdate_shopping_cart")
    private void onCartChanged(String event) {
        loadCart();
    }

    //选中或取消一件商品
    public void toggleSelected(int position) {
        CartItem item = cartAdapter.getItem(position);
        // Flips the flag: a selected value of 1 sends 0, and any other value sends 1.
        showCart(shopCartModel.select(item.getId(), item.getSelected() == 1 ? 0 : 1));
    }

    //数量加减, 不少于 1
    public void changeCount(int position, int delta) {
        CartItem item = cartAdapter.getItem(position);
        // Example: total 1 with delta -1 gives 0, so no request is sent; total 1 with delta +1
        // sends 2.
        if (item.getTotal() + delta < 1) {
            return;
        }
        showCart(shopCartModel.updateCount(item.getId(), item.getTotal() + delta));
    }

    public void remove(int position) {
        showCart(shopCartModel.remove(cartAdapter.getItem(position).getId()));
    }

    private void showCart(Observable<HttpResult<ShopCartData>> request) {
        // The request runs on the io scheduler, and results arrive on the main thread, where the
        // adapter and the view are updated.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.finishRefresh())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<ShopCartData>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<ShopCartData> result) {
                        if (result.isSuccess()) {
                            // The whole list is replaced by the server's list, so adapter
                            // positions match the server order after each operation.
                            cartAdapter.setNewData(result.getResult().getList());
                            mRootView.showCart(result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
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
