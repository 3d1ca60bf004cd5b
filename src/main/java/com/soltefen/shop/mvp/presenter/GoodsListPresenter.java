/*
 * Loads a paged goods list for one category into the injected adapter and tells the view to stop
 * its refresh or load-more indicator when each request ends. init records the category and starts
 * only the first load; later loads come through loadGoods with explicit filters. The page counter
 * is reset to 1 on refresh and goes up only after a successful response, so a failed page is
 * requested again with the same number.
 */
package com.soltefen.shop.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.shop.mvp.contract.GoodsListContract.GoodsListView;
import com.soltefen.shop.mvp.model.GoodsModel;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.ui.adapter.GoodsListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.PageResponse;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for a paged goods list filtered by category, order field, keyword and sort order.
 */
@ActivityScope
public class GoodsListPresenter extends BasePresenter<IModel, GoodsListView> {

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
    GoodsListAdapter goodsListAdapter;

    /**
     * Category used by every loadGoods request; init can change it without reloading.
     */
    private long classifyId;
    private int page;
    /**
     * Becomes true after the first successful response and is never reset.
     */
    private boolean hasLoaded;

    @Inject
    public GoodsListPresenter(GoodsListView view) {
        super(view);
    }

    /**
     * The first load sorts in "desc" order with no order field and no keyword.
     */
    public void init(long classifyId) {
        this.classifyId = classifyId;
        // Because hasLoaded is set only on success, calling init again after a failed first load
        // tries again; after a success it only updates classifyId.
        if (!hasLoaded) {
            loadGoods(true, null, null, "desc");
        }
    }

    public void loadGoods(boolean refresh, String order, String keyword, String sortOrder) {
        if (refresh) {
            this.page = 1;
        }

        goodsModel.getGoodsList(classifyId, order, keyword, sortOrder, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> afterRequest(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PageResponse<Goods>>(errorHandler) {
                    @Override
                    public void onNext(PageResponse<Goods> result) {
                        handleResponse(result);
                    }

                    private void handleResponse(PageResponse<Goods> result) {
                        if (result.isSuccess()) {
                            hasLoaded = true;
                            // Example: a refresh sets page to 1, the success moves it to 2, and
                            // the next load-more asks for page 2.
                            page++;
                            List<Goods> goodsList = result.getResult().getListData();
                            if (refresh) {
                                goodsListAdapter.setNewData(goodsList);
                                // The empty view appears only for a refresh that returns a null or
                                // empty list; an empty load-more page just appends nothing.
                                if (goodsList == null || goodsList.size() == 0) {
                                    mRootView.showEmpty();
                                }
                            } else {
                                goodsListAdapter.addData(goodsList);
                            }
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * The refresh flag captured by loadGoods decides which indicator is closed.
     */
    private void afterRequest(boolean refresh) throws Exception {
        if (refresh) {
            mRootView.finishRefresh();
        } else {
            mRootView.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
