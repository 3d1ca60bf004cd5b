/*
 * Sets the payment password for the current user, identified by ID card number, through
 * RechargeModel. The view shows loading while the request runs. The server's message is always
 * shown. On success, the cached login user is updated and the screen closes with a result.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.ModifyPaymentPasswordContract.ModifyPaymentPasswordView;
import com.soltefen.user.mvp.model.RechargeModel;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 设置支付密码
 */
@ActivityScope
public class ModifyPaymentPasswordPresenter extends BasePresenter<IModel, ModifyPaymentPasswordView> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    RechargeModel rechargeModel;

    @Inject
    public ModifyPaymentPasswordPresenter(ModifyPaymentPasswordView view) {
        super(view);
    }

    /**
     * 成功后同时更新本地的用户信息, 提现页据此判断是否已设置支付密码
     */
    public void modifyPaymentPassword(String idCard, String newPassword) {
        // As in the other presenters, the request runs on io while the second subscribeOn keeps
        // showLoading on the main thread. doFinally hides loading whether the call succeeds, fails
        // or is disposed by the lifecycle binding.
        rechargeModel.setPaymentPassword(idCard, newPassword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            // The cached user is read, changed and written back through
                            // LoginUtils, so later reads of the login state see the change without
                            // reloading from the server.
                            UserInfo userInfo = LoginUtils.getInstance().getUserInfo();
                            userInfo.setPaymentPassword(newPassword);
                            LoginUtils.getInstance().setUserInfo(userInfo);
                            // Called only after the cache has been written, so whatever reads
                            // LoginUtils next already gets the updated user.
                            mRootView.finishWithResult();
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
