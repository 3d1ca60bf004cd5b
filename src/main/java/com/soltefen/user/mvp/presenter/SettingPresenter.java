/*
 * Opens server-provided documents for the settings screen: the privacy policy, user agreement and
 * about-us text are each fetched through settingModel on demand and shown in WebviewHtmlActivity.
 * All three methods take the same path: bind to the view's lifecycle, let errorHandler take
 * request errors, and on success start the activity from mRootView.getActivity() with a fixed
 * label and the returned string, otherwise show the server message. Nothing is cached, so every
 * call issues a new request.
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
import com.soltefen.user.mvp.contract.SettingContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.ui.WebviewHtmlActivity;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SettingPresenter extends BasePresenter<IModel, SettingContract.SettingView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    SettingModel settingModel;
    @Inject
    UserModel userModel;

    @Inject
    public SettingPresenter(SettingContract.SettingView rootView) {
        super(rootView);
    }

    /**
     * Left empty, so creation triggers no request; content loads only when one of the show methods
     * is called.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
    }

    /**
     * Fetches the privacy policy; on failure only the server message is shown and no activity
     * starts.
     */
    public void showPrivacyPolicy() {
        settingModel.getPrivacyPolicy()
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<String>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        handlePrivacyPolicy(result);
                    }

                    public void handlePrivacyPolicy(HttpResult<String> result) {
                        if (result.isSuccess()) {
                            // mRootView.getActivity() is read when the response arrives, not when
                            // the request was made.
                            WebviewHtmlActivity.start(mRootView.getActivity(), "隐私政策", result.getResult());
                        }
                        else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as showPrivacyPolicy, with the user agreement text and its own fixed label.
     */
    public void showUserAgreement() {
        settingModel.getUserAgreement()
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<String>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        handleUserAgreement(result);
                    }

                    public void handleUserAgreement(HttpResult<String> result) {
                        if (result.isSuccess()) {
                            WebviewHtmlActivity.start(mRootView.getActivity(), "用户协议", result.getResult());
                        }
                        else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow again for the about-us text; each call fetches it anew.
     */
    public void showAboutUs() {
        settingModel.getAboutUs()
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<String>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        handleAboutUs(result);
                    }

                    public void handleAboutUs(HttpResult<String> result) {
                        if (result.isSuccess()) {
                            WebviewHtmlActivity.start(mRootView.getActivity(), "关于我们", result.getResult());
                        }
                        else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Clears four injected references after the base teardown; settingModel and userModel keep
     * their values.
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
