/*
 * Drives the home screen's two popups. User screening options are fetched, cached and shown in one
 * popup. Option data is fetched and an amount submitted through the other. initDatas is annotated
 * to run on ON_RESUME and loads the options quietly until one load succeeds. requestHomeData(true)
 * shows the cached options straight away, or fetches them behind a loading view when nothing is
 * cached. requestSetTopOptions and submitAmount go through HomeModel and pass server messages to
 * the view.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.HomeContract;
import com.soltefen.user.mvp.model.HomeModel;
import com.soltefen.user.mvp.model.entity.OptionEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserOptionsBean;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class HomePresenter extends BasePresenter<IModel, HomeContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    CommonModel mCommonModel;
    @Inject
    HomeModel mHomeModel;

    /**
     * Becomes true only after a successful options fetch, so until then each resume retries the
     * quiet load.
     */
    private boolean hasLoaded;
    /**
     * Last successful options result. Once it is set, a refresh shows it without asking the server
     * again.
     */
    private UserOptionsBean cachedHomeData;

    @Inject
    public HomePresenter(HomeContract.View view) {
        super(view);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void initDatas() {
        if (!hasLoaded) {
            requestHomeData(false);
        }
    }

    public void requestHomeData(boolean isRefresh) {
        // Only a user refresh uses the cache. A quiet load (isRefresh false) goes to the server,
        // but initDatas makes one only while hasLoaded is false, and the flag and the cache are
        // set together.
        if (cachedHomeData != null && isRefresh) {
            mRootView.showScreenPopupwindow(cachedHomeData);
            return;
        }

        // Network runs on IO. The second subscribeOn puts the loading callback on the main thread,
        // and results arrive on the main thread. doFinally undoes the loading view on success,
        // error or disposal.
        mCommonModel.getUserOptions()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingIfNeeded(isRefresh, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingIfNeeded(isRefresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<UserOptionsBean>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<UserOptionsBean> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(HttpResult<UserOptionsBean> response) {
                        if (response.isSuccess()) {
                            hasLoaded = true;
                            cachedHomeData = response.getResult();

                            // A quiet load only fills the cache. For example, a tap before any
                            // resume load has succeeded fetches behind a loading view and then
                            // opens the popup.
                            if (isRefresh) {
                                mRootView.showScreenPopupwindow(cachedHomeData);
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Only a user refresh shows a loading view, so the background load on resume shows none.
     */
    private void showLoadingIfNeeded(boolean isRefresh, Disposable disposable) throws Exception {
        if (isRefresh) {
            mRootView.showLoading();
        }
    }

    /**
     * Mirrors showLoadingIfNeeded, so hideLoading is called only when showLoading was.
     */
    private void hideLoadingIfNeeded(boolean isRefresh) throws Exception {
        if (isRefresh) {
            mRootView.hideLoading();
        }
    }

    /**
     * Fetches every time it is called, without a cache, and opens the option popup with the result
     * on success.
     */
    public void requestSetTopOptions() {
        mHomeModel.getOptions()
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<OptionEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<OptionEntity> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(HttpResult<OptionEntity> response) {
                        if (response.isSuccess()) {
                            mRootView.showOptionPopupwindow(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The server message is shown whatever the outcome; dismissOptionPopupwindow runs only on success.
     */
    public void submitAmount(float amount) {
        mHomeModel.submitAmount(amount)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult response) {
                        handleResponse(response);
                    }

                    public void handleResponse(HttpResult response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.dismissOptionPopupwindow();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
