/*
 * Searches members by keyword and fills an injected adapter with the matches. searchMembers
 * records the keyword in lastKeyword before starting the request, and each response compares its
 * own keyword with that field on the main thread to decide whether it may touch the adapter.
 * Whatever the outcome, doFinally calls hideLoading, which finishes the view's refresh indicator.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.SearchMemberContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SearchMemberPresenter extends BasePresenter<IModel, SearchMemberContract.SearchMemberView> {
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
    MemberListAdapter memberAdapter;

    /**
     * Keyword of the most recent searchMembers call; read by every pending response and written
     * only at the start of searchMembers.
     */
    private String lastKeyword;

    @Inject
    public SearchMemberPresenter(SearchMemberContract.SearchMemberView rootView) {
        super(rootView);
    }

    /**
     * Each call starts a new request; an older response that arrives after a search for another
     * keyword has started is dropped, so it can't overwrite newer results.
     */
    public void searchMembers(String keyword) {
        lastKeyword = keyword;
        userModel.searchMembers(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<List<UserInfo>>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<List<UserInfo>> result) {
                        // Objects.equals lets a null keyword be compared without a
                        // NullPointerException. doFinally still runs for a response dropped here.
                        if (Objects.equals(keyword, lastKeyword)) {
                            handleMemberList(result);
                        }
                    }

                    public void handleMemberList(HttpResult<List<UserInfo>> result) {
                        if (result.isSuccess()) {
                            List<UserInfo> users = result.getResult();
                            // Replaces the whole list, so an empty result list clears the matches
                            // of the previous search.
                            memberAdapter.setNewData(users);
                        }
                        else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    private void hideLoading() throws Exception {
        mRootView.finishRefresh();
    }

    /**
     * Clears four injected references after the base teardown; userModel, memberAdapter and
     * lastKeyword keep their values.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
