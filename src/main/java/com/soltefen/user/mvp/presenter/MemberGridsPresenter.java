/*
 * Keeps the current member filters and pages matching members into the injected
 * MemberGridsAdapter. loadMembers and the setters only update filter fields. A request starts only
 * while hasLoaded is false, and setAppearance clears that flag so the next loadMembers fetches
 * again. requestMembers sends every filter with page pageIndex and replaces the data on refresh or
 * appends it on load-more. It shows the empty view when a refresh returns nothing and ends the
 * matching indicator in doFinally.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.MemberGridsContract;
import com.soltefen.user.mvp.model.HomeModel;
import com.soltefen.user.mvp.ui.adapter.MemberGridsAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for the member grid: pages members filtered by type, sex, age, appearance, keyword and
 * price range into the injected adapter.
 */
@FragmentScope
public class MemberGridsPresenter extends BasePresenter<IModel, MemberGridsContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    HomeModel mHomeModel;
    @Inject
    MemberGridsAdapter mMemberGridsAdapter;

    /**
     * The filter fields are read when requestMembers runs, so a setter takes effect on the next
     * request.
     */
    private int type;
    private int sex;
    private int age;
    private long appearance;
    private double priceMin;
    private double priceMax;
    private String keyword;
    private boolean hasLoaded = false;
    private int pageIndex = 0;

    @Inject
    public MemberGridsPresenter(MemberGridsContract.View view) {
        super(view);
    }

    public void loadMembers(int type, int sex, int age, long appearance) {
        this.type = type;
        this.sex = sex;
        this.age = age;
        this.appearance = appearance;
        if (!hasLoaded) {
            // Only the first call after loading or a filter change requests; later calls just
            // update the filters for the next manual refresh or load-more.
            requestMembers(true, null);
        }
    }

    /**
     * Unlike setAppearance, setSex and setAge leave hasLoaded as it is, so loadMembers does not
     * request again after them.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppearance(long appearance) {
        this.appearance = appearance;
        // 筛选改变后, 未显示的页面在下次 onResume 时重新加载
        this.hasLoaded = false;
    }

    public void requestMembers(boolean pullToRefresh, String keyword) {
        // A refresh restarts at page 1. A load-more uses the page left by the last successful
        // response, for example 2 after the first page.
        if (pullToRefresh) {
            pageIndex = 1;
        }

        // Network runs on IO and the doOnSubscribe callback on the main thread, because of the
        // later subscribeOn. Results come back on the main thread, and the request is bound to the
        // view's lifecycle.
        mHomeModel.getMembers(type, keyword, sex, age, appearance, this.keyword, priceMin, priceMax, pageIndex)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> afterRequest(pullToRefresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<List<UserInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<List<UserInfo>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(HttpResult<List<UserInfo>> response) {
                        if (response.isSuccess()) {
                            hasLoaded = true;
                            // Advances only on success, so a failed load-more asks for the same
                            // page again.
                            pageIndex += 1;

                            List<UserInfo> list = response.getResult();
                            if (pullToRefresh) {
                                mMemberGridsAdapter.setNewData(list);
                                // A null or empty first page shows the empty view once setNewData
                                // has replaced the old items. Load-more pages skip this check.
                                if (list == null || list.size() == 0) {
                                    mRootView.showEmptyView();
                                }
                            } else {
                                mMemberGridsAdapter.addData(list);
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * A refresh ends the pull-to-refresh header and a load-more ends the footer; runs on success,
     * error and disposal.
     */
    private void afterRequest(boolean pullToRefresh) throws Exception {
        if (pullToRefresh) {
            mRootView.finishRefreshing();
        } else {
            mRootView.finishLoadingMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    // Nothing is done when the request is subscribed.
    private static void showLoadingDisposable(Disposable disposable) throws Exception {}
}
