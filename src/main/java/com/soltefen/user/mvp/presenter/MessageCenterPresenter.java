/*
 * Loads the notice list page by page into an injected adapter. The first load starts from the
 * lifecycle create callback and is skipped once a load has succeeded. Refreshes reset to page 1
 * and each successful page advances the counter, so the next load-more asks for the following
 * page. After every request, whatever its outcome, the view's refresh is stopped.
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
import com.soltefen.user.mvp.contract.MessageCenterContract;
import com.soltefen.user.mvp.model.MessageModel;
import com.soltefen.user.mvp.model.entity.NoticeEntity;
import com.soltefen.user.mvp.ui.adapter.MessageCenterAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.PageResponse;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MessageCenterPresenter extends BasePresenter<IModel, MessageCenterContract.MessageCenterView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    MessageModel messageModel;
    @Inject
    MessageCenterAdapter messageCenterAdapter;

    /**
     * Next page to request; a refresh sets it to 1 and each success adds one, so a refresh loads 1
     * and a following load-more loads 2. A failure leaves it unchanged, so a retry asks for the
     * same page.
     */
    private int page = 0;
    private boolean loaded = false;

    @Inject
    public MessageCenterPresenter(MessageCenterContract.MessageCenterView view) {
        super(view);
    }

    /**
     * Runs on the create event of whatever lifecycle this presenter observes; the loaded flag
     * keeps it from reloading after a successful load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        if(!loaded) {
            loadMessages(true);
        }
    }

    public void loadMessages(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        // doFinally calls afterRequest after completion, error or disposal, so the indicator is
        // stopped even when the request fails.
        messageModel.getMessageList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> afterRequest(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PageResponse<NoticeEntity>>(errorHandler) {
                    @Override
                    public void onNext(PageResponse<NoticeEntity> value) {
                        handleMessageListResult(value);
                    }

                    public void handleMessageListResult(PageResponse<NoticeEntity> result) {
                        if(result.isSuccess()) {
                            loaded = true;
                            page ++;
                            // The rows come from the response's list data; a refresh replaces the
                            // adapter data and shows the empty view for a null or empty list, and
                            // a load-more appends.
                            List list = result.getResult().getListData();
                            if(refresh) {
                                messageCenterAdapter.setNewData(list);
                                if(list == null || list.size() == 0) {
                                    mRootView.showEmptyView();
                                }
                            } else {
                                messageCenterAdapter.addData(list);
                            }
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Both branches call stopRefresh, which ends the refresh header and the load-more footer alike.
     */
    private void afterRequest(boolean refresh) throws Exception {
        if(refresh) {
            mRootView.stopRefresh();
        } else {
            mRootView.stopRefresh();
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
