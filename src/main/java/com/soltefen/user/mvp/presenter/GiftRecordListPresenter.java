/*
 * Pages gift records into the injected GiftRecordListAdapter and picks a per-user request or a
 * general one by gift type. loadRecords stores the type and user id, and it starts a refresh only
 * until one page has loaded successfully. requestRecords fetches page pageIndex and shows the
 * loading view when subscribed. When the stream ends it hides that view after a refresh or ends
 * the footer after a load-more. A successful refresh replaces the adapter data and shows the empty
 * view when no records came back; a load-more appends.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.giftrecordlist.GiftRecordListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.GiftRecordBean;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class GiftRecordListPresenter extends BasePresenter<IModel, GiftRecordListContract> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    UserModel mUserModel;
    @Inject
    GiftRecordListAdapter mGiftRecordListAdapter;

    private int giftType;
    /**
     * Read only when giftType is 0.
     */
    private long userId;
    /**
     * Set after the first successful page, so later loadRecords calls only update the type and
     * user id without requesting.
     */
    private boolean hasLoaded = false;
    private int pageIndex = 0;

    @Inject
    public GiftRecordListPresenter(GiftRecordListContract view) {
        super(view);
    }

    public void loadRecords(int giftType, long userId) {
        this.giftType = giftType;
        this.userId = userId;
        if (!hasLoaded) {
            requestRecords(true);
        }
    }

    public void requestRecords(boolean pullToRefresh) {
        if (pullToRefresh) {
            pageIndex = 1;
        }

        Observable<HttpResult<List<GiftRecordBean>>> observable;
        // Type 0 asks for one user's records by userId; any other value uses the request that
        // takes only the page.
        if (giftType == 0) {
            observable = mUserModel.fetchGiftRecords(userId, pageIndex);
        } else {
            observable = mUserModel.fetchGiftRecords(pageIndex);
        }

        // The later subscribeOn(mainThread) makes the doOnSubscribe callback run on the main
        // thread, where it can touch the view. The first subscribeOn keeps the network call on the
        // IO thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> afterRequest(pullToRefresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<List<GiftRecordBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<List<GiftRecordBean>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(HttpResult<List<GiftRecordBean>> response) {
                        if (response.isSuccess()) {
                            hasLoaded = true;
                            // pageIndex grows only on success, so after a failed load-more the
                            // same page is requested again.
                            pageIndex += 1;

                            List<GiftRecordBean> list = response.getResult();
                            if (pullToRefresh) {
                                mGiftRecordListAdapter.setNewData(list);
                                // The empty check runs only on refresh. An empty load-more page
                                // just appends nothing.
                                if (list == null || list.size() == 0) {
                                    mRootView.showEmpty();
                                }
                            } else {
                                mGiftRecordListAdapter.addData(list);
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Receives the Disposable passed to doOnSubscribe and runs on the main thread.
     */
    private void showLoading(Object disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Called from doFinally on success, error or disposal.
     */
    private void afterRequest(boolean pullToRefresh) throws Exception {
        if (pullToRefresh) {
            mRootView.hideLoading();
        } else {
            mRootView.finishLoadMore();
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
}
