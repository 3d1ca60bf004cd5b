/*
 * Pages invite codes filtered by a status into the injected InviteCodeAdapter. loadInviteCodes
 * records the status and starts a refresh until one page has loaded successfully.
 * requestInviteCodes fetches page pageIndex on the IO thread and delivers it on the main thread.
 * It then replaces or appends the adapter data and ends the refresh header or load-more footer
 * once the stream finishes, fails or is disposed.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.invitecodelist.InviteCodeListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;

import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.model.entity.InviteCodeEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class InviteCodeListPresenter extends BasePresenter<IModel, InviteCodeListContract> {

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
    InviteCodeAdapter mInviteCodeAdapter;

    /**
     * Read by every request. A new status passed to loadInviteCodes after the first load is stored
     * but is fetched only on the next refresh or load-more.
     */
    private int inviteStatus;
    private boolean hasLoaded = false;
    /**
     * Reset to 1 on refresh and incremented after each successful page, so it names the next page
     * to fetch.
     */
    private int pageIndex = 0;

    @Inject
    public InviteCodeListPresenter(InviteCodeListContract view) {
        super(view);
    }

    public void loadInviteCodes(int status) {
        inviteStatus = status;
        // Guards against repeat loads when the view calls this again, for example each time the
        // page becomes visible.
        if (!hasLoaded) {
            requestInviteCodes(true);
        }
    }

    /**
     * 刷新从第 1 页开始, 加载更多取下一页
     */
    public void requestInviteCodes(boolean pullToRefresh) {
        if (pullToRefresh) {
            pageIndex = 1;
        }
        mUserModel.getInviteCodes(inviteStatus, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (pullToRefresh) {
                        mRootView.finishRefresh();
                    } else {
                        mRootView.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<List<InviteCodeEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<List<InviteCodeEntity>> response) {
                        // A failure leaves pageIndex and the adapter untouched, so the next
                        // load-more retries the same page.
                        if (response.isSuccess()) {
                            hasLoaded = true;
                            pageIndex += 1;
                            if (pullToRefresh) {
                                mInviteCodeAdapter.setNewData(response.getResult());
                            } else {
                                mInviteCodeAdapter.addData(response.getResult());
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
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
