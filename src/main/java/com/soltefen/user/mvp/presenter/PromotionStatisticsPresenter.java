/*
 * Loads the promotion team's members page by page and reports the team total to the view. On the
 * ON_CREATE lifecycle event it asks for the first page. After that, the view calls
 * requestTeamMembers with true to reload from page one, or with false to append the next page.
 * Each request runs on an IO thread, delivers on the main thread, and is bound to the view's
 * lifecycle. The page counter and the injected TeamMemberAdapter keep the paging state between
 * calls.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.PromotionStatisticsContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.TeamInfo;
import com.soltefen.user.mvp.ui.adapter.TeamMemberAdapter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 推广统计: 团队总人数和分页的团队成员
 */
@ActivityScope
public class PromotionStatisticsPresenter extends BasePresenter<IModel, PromotionStatisticsContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    UserModel userModel;
    @Inject
    TeamMemberAdapter adapter;

    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful
     * response, so a failed load-more retries the same page. Example: a refresh asks for page 1
     * and a success moves the counter to 2; the next load-more asks for 2 and moves it to 3.
     */
    private int page = 1;

    @Inject
    public PromotionStatisticsPresenter(PromotionStatisticsContract.View view) {
        super(view);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        requestTeamMembers(true);
    }

    /**
     * A true argument restarts paging and replaces the list. A false argument continues from the
     * current counter and appends.
     */
    public void requestTeamMembers(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        userModel.getTeamMembers(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (refresh) {
                        mRootView.finishRefresh();
                    } else {
                        mRootView.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<TeamInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<TeamInfo> response) {
                        // Only a successful result advances the page, updates the total, and
                        // replaces the list (refresh) or appends to it (load more). A failed
                        // result shows the server message and leaves the page and the list
                        // unchanged.
                        if (response.isSuccess()) {
                            page++;
                            mRootView.showTotal(response.getResult().getTotal());
                            if (refresh) {
                                adapter.setNewData(response.getResult().getList());
                            } else {
                                adapter.addData(response.getResult().getList());
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected references once the presenter is destroyed.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
