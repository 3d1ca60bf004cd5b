/*
 * Loads one product's info, then its comments, and on demand its spec detail, and adds items to
 * the cart, passing each result to the detail view. requestGoodsDetail has to run first, because
 * it stores goodsId, isGroup and the parsed goods that requestDetail reads later. A successful
 * detail response is kept in goodsDetail, so later requestDetail calls reuse it without a network
 * call. Every request goes through an ErrorHandleSubscriber, and a response that is not a success
 * only shows the server's message.
 */
package com.soltefen.shop.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.shop.mvp.contract.GoodsDetailContract.GoodsDetailView;
import com.soltefen.shop.mvp.model.GoodsModel;
import com.soltefen.shop.mvp.model.ShopCartModel;
import com.soltefen.shop.mvp.model.entity.CartResult;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.model.entity.GoodsComments;
import com.soltefen.shop.mvp.model.entity.GoodsDetail;

import io.reactivex.Observable;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

@ActivityScope
public class GoodsDetailPresenter extends BasePresenter<IModel, GoodsDetailView> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    ImageLoader imageLoader;

    @Inject
    AppManager appManager;

    @Inject
    GoodsModel goodsModel;
    @Inject
    ShopCartModel shopCartModel;
    /**
     * Set by requestGoodsDetail and read by requestDetail when it is not in group mode.
     */
    private long goodsId;
    /**
     * Chooses both the type string sent for the info request and which detail endpoint
     * requestDetail calls.
     */
    private boolean isGroup;
    /**
     * Parsed from the last successful info response; requestDetail reads its gid in group mode.
     */
    private Goods goods;
    /**
     * Cached spec detail; it stays null until the first successful requestDetail response.
     */
    private GoodsDetail goodsDetail;

    @Inject
    public GoodsDetailPresenter(GoodsDetailView view) {
        super(view);
    }

    public void requestGoodsDetail(long goodsId, boolean isGroup) {
        this.goodsId = goodsId;
        this.isGroup = isGroup;
        // The type argument is "groups" when isGroup is true and "goods" otherwise; the same id is
        // sent in both cases.
        goodsModel.getGoodsInfo(goodsId, isGroup ? "groups" : "goods")
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<JsonObject>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        handleResponse(result);
                    }

                    private void handleResponse(HttpResult<JsonObject> result) {
                        if (result.isSuccess()) {
                            // Only the "goods" member of the JSON result is parsed with Gson, and
                            // the rest of the object is ignored here.
                            goods = new Gson().fromJson(result.getResult().get("goods"), Goods.class);
                            mRootView.showGoodsInfo(goods);

                            // Comments are requested only after the info succeeds, and they use
                            // the id from the parsed goods rather than the method argument.
                            loadGoodsExtra(goods.getId());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    public void requestDetail() {
        // The detail is loaded once and then served from the cached copy
        if (goodsDetail != null) {
            mRootView.showSpecs(goodsDetail);
            return;
        }
        // In group mode this reads goods.getGid(), so a successful requestGoodsDetail must come
        // before it; otherwise the detail is fetched by the stored goodsId.
        Observable<HttpResult<GoodsDetail>> observable = isGroup ? goodsModel.getGroupGoodsDetail(goods.getGid()) : goodsModel.getGoodsDetail(goodsId);
        observable.compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<GoodsDetail>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<GoodsDetail> result) {
                        handleResponse(result);
                    }

                    private void handleResponse(HttpResult<GoodsDetail> result) {
                        if (result.isSuccess()) {
                            // Caching happens only on success, so a failed request is made again
                            // on the next requestDetail call.
                            goodsDetail = result.getResult();
                            mRootView.showSpecs(goodsDetail);
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    public void loadGoodsExtra(long goodsId) {
        // Uses applySchedulers instead of the loading variant the other requests use, so this
        // secondary request runs next to the info display rather than as a separate loading step.
        goodsModel.getGoodsComments(goodsId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<GoodsComments>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<GoodsComments> result) {
                        handleResponse(result);
                    }

                    private void handleResponse(HttpResult<GoodsComments> result) {
                        if (result.isSuccess()) {
                            mRootView.showCommentInfo(result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    public void addToCart(long goodsId, long skuId, int amount) {
        shopCartModel.addToCart(goodsId, skuId, amount)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<CartResult>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<CartResult> result) {
                        handleResponse(result);
                    }

                    private void handleResponse(HttpResult<CartResult> result) {
                        if (result.isSuccess()) {
                            // The badge count comes from the server's cart total, not from adding
                            // amount locally.
                            mRootView.setCartCount(result.getResult().getCartCount());
                            // The same string is posted as both the event object and its tag, so
                            // any subscriber registered on that tag can reload the shopping cart.
                            EventBus.getDefault().post("shopupdate_shopping_cart", "shopupdate_shopping_cart");
                            mRootView.showMessage("添加成功");
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Only the framework references are dropped here; goodsModel, shopCartModel and the cached
        // goods data stay set.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
