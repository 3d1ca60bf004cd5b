/*
 * Loads a paged, category-filtered member list into an injected adapter and deletes members from
 * it. page and loaded carry state between calls: a refresh restarts at page 1, each successful
 * response advances page, and loaded stops setCategory from reloading after the first success.
 * Every list request ends by stopping the view's refresh or load-more indicator, whatever the
 * outcome.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.MemberListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MemberListPresenter extends BasePresenter<IModel, MemberListContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    UserModel userModel;
    @Inject
    MemberListAdapter memberListAdapter;

    /**
     * Next page to request. Example: a refresh asks for page 1 and leaves page at 2, and a
     * following load-more asks for 2 and leaves 3. A failed response leaves it unchanged, so a
     * retry asks for the same page again.
     */
    private int page = 0;
    private int category;
    private boolean loaded = false;

    @Inject
    public MemberListPresenter(MemberListContract.View view) {
        super(view);
    }

    /**
     * Stores the category and starts a refreshing load with no keyword, but only until some load
     * has succeeded; after that a category change needs an explicit loadMembers call.
     */
    public void setCategory(int category) {
        this.category = category;
        if(!loaded) {
            loadMembers(true, null);
        }
    }

    public void loadMembers(final boolean refresh, String keyword) {
        if(refresh) {
            page = 1;
        }
        // doFinally runs afterRequest on completion, error or disposal, so the indicator that
        // matches refresh is stopped even when the request fails.
        userModel.getMemberList(category, keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> afterRequest(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<List<UserInfo>>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<List<UserInfo>> value) {
                        handleMemberListResult(value);
                    }

                    public void handleMemberListResult(HttpResult<List<UserInfo>> result) {
                        if(result.isSuccess()) {
                            loaded = true;
                            page ++;
                            List<UserInfo> list = result.getResult();
                            // A refresh replaces the adapter data and shows the empty view for a
                            // null or empty list; a load-more appends to what is already shown.
                            if(refresh) {
                                memberListAdapter.setNewData(list);
                                if(list == null || list.size() == 0) {
                                    mRootView.showEmptyView();
                                }
                            } else {
                                memberListAdapter.addData(list);
                            }
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    private void afterRequest(boolean refresh) throws Exception {
        if(refresh) {
            mRootView.stopRefresh();
        } else {
            mRootView.stopLoadMore();
        }
    }

    /**
     * The server message is shown in both cases; the row at position, as captured when the call
     * was made, is removed only on success.
     */
    public void deleteMember(long userId, final int position) {
        userModel.deleteMember(userId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult value) {
                        handleDeleteResult(value);
                    }

                    public void handleDeleteResult(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if(result.isSuccess()) {
                            memberListAdapter.remove(position);
                        }
                    }
                });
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
