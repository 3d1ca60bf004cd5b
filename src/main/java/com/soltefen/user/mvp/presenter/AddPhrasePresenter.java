/*
 * Saves a new or edited common phrase and returns it to the calling screen. savePhrase shows a
 * loading state while the call runs and hides it however the call ends. On success, the view
 * receives the id from the server and the content the user typed.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.AddPhraseContract.AddPhraseView;
import com.soltefen.user.mvp.model.UserModel;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 添加/编辑常用语
 */
@ActivityScope
public class AddPhrasePresenter extends BasePresenter<IModel, AddPhraseView> {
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
    public AddPhrasePresenter(AddPhraseView view) {
        super(view);
    }

    /**
     * id 为 0 新增, 否则修改; 成功后把 id 和内容交回页面
     */
    public void savePhrase(long id, String content) {
        // The order of schedulers matters. The first subscribeOn runs the request on io. The
        // second puts doOnSubscribe, and so showLoading, on the main thread. observeOn brings
        // onNext and doFinally back to the main thread. doFinally hides loading on success, error
        // or disposal.
        userModel.savePhrase(id, content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<Long>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<Long> response) {
                        if (response.isSuccess()) {
                            // getResult is the Long from savePhrase, and content is the caller's
                            // own text captured by the lambda, not an echo from the server.
                            mRootView.returnResult(response.getResult(), content);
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
