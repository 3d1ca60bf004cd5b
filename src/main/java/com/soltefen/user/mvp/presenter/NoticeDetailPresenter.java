/*
 * Loads one notice by id for the notice detail screen through MessageModel. The request runs on
 * io, the reply is delivered on the main thread, and the subscription ends with the view's
 * lifecycle. A success shows the notice; otherwise the server's message is shown.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.NoticeDetailContract;
import com.soltefen.user.mvp.model.MessageModel;
import com.soltefen.user.mvp.model.entity.NoticeEntity;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 公告详情
 */
@ActivityScope
public class NoticeDetailPresenter extends BasePresenter<IModel, NoticeDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    MessageModel messageModel;

    @Inject
    public NoticeDetailPresenter(NoticeDetailContract.View view) {
        super(view);
    }

    public void getNoticeDetail(long messageId) {
        // No loading state is shown and no retry is made. Transport and parsing errors go to
        // mErrorHandler and never reach onNext.
        messageModel.getNoticeDetail(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<NoticeEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<NoticeEntity> response) {
                        if (response.isSuccess()) {
                            // The whole NoticeEntity is passed, so the view can show the title,
                            // time and detail from one object.
                            mRootView.showDetail(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The injected references are released once the base class teardown has run.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
