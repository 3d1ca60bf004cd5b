/*
 * Drives the group-buy home screen: when ON_CREATE reaches it, it loads the home data, and
 * loadGroupBuy then chooses between that home data and a paged goods list for a category. Home
 * data goes straight to the view, while list pages are placed into the injected adapter. One page
 * counter serves every category and is reset only on refresh. Unlike the other list presenters,
 * this one keeps no loaded flag and shows no empty view.
 */
package com.soltefen.shop.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.shop.mvp.contract.grouphome.GroupBuyHomeView;
import com.soltefen.shop.mvp.model.GoodsModel;
import com.soltefen.shop.mvp.model.GroupBuyModel;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.model.entity.GroupBuyHomeData;
import com.soltefen.shop.mvp.ui.adapter.GroupBuyGoodsAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class GroupBuyHomePresenter extends BasePresenter<IModel, GroupBuyHomeView> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    ImageLoader imageLoader;

    @Inject
    AppManager appManager;

    @Inject
    GroupBuyModel groupBuyModel;
    @Inject
    GoodsModel goodsModel;

    @Inject
    GroupBuyGoodsAdapter groupBuyGoodsAdapter;
    /**
     * Next page to request; it is shared by every category and is not reset by loadHomeData.
     */
    private int page;

    @Inject
    public GroupBuyHomePresenter(GroupBuyHomeView view) {
        super(view);
    }

    /**
     * Runs when the lifecycle delivers ON_CREATE to this presenter, so the home data loads without
     * being called by the view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        loadHomeData();
    }

    /**
     * For category 0 the refresh flag is ignored, because the home data is always fetched in full.
     */
    public void loadGroupBuy(boolean refresh, long categoryId) {
        // Category 0 shows the home data instead of a goods list
        if (0 == categoryId) {
            loadHomeData();
        } else {
            loadGroupBuyList(refresh, categoryId);
        }
    }

    /**
     * Shows a loading indicator and stops the refresh indicator; it does not touch the page
     * counter or the adapter.
     */
    private void loadHomeData() {
        groupBuyModel.getHomeData()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .doFinally(mRootView::finishRefresh)
                .subscribe(new ErrorHandleSubscriber<HttpResult<GroupBuyHomeData>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<GroupBuyHomeData> result) {
                        handleResponse(result);
                    }

                    private void handleResponse(HttpResult<GroupBuyHomeData> result) {
                        if (result.isSuccess()) {
                            mRootView.showHomeData(result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * The page counter is not tied to categoryId, so switching category without refresh continues
     * the old count. Example: after pages 1 and 2 of category 5 page is 3, and
     * loadGroupBuyList(false, 7) then requests page 3 of category 7.
     */
    public void loadGroupBuyList(boolean refresh, long categoryId) {
        if (refresh) {
            this.page = 1;
        }
        goodsModel.getGroupBuyGoodsList(categoryId, page)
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
                            // Incremented only on success, so a failed load-more asks for the same
                            // page again.
                            page++;
                            List<Goods> goodsList = result.getResult().getListData();
                            if (refresh) {
                                // A refresh replaces the adapter contents, and an empty page
                                // simply leaves the list empty with no separate empty view.
                                groupBuyGoodsAdapter.setNewData(goodsList);
                            } else {
                                groupBuyGoodsAdapter.addData(goodsList);
                            }
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Refresh requests close the pull-to-refresh indicator; all others close the load-more footer.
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
