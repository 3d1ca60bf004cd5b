/*
 * Loads the recharge configuration when the screen is created and submits recharge orders.
 * fetchRechargeInfo passes the returned RechargeInfo to showPayConfig on success and otherwise
 * shows the server message, while submitRecharge is called separately with the user's choice. Both
 * requests use the same lifecycle binding and errorHandler subscriber, and the presenter keeps no
 * state of its own between them.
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
import com.soltefen.user.mvp.contract.RechargeContract;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.model.entity.RechargeInfo;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RechargePresenter extends BasePresenter<IModel, RechargeContract.RechargeView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    CommonModel commonModel;
    @Inject
    RechargeModel rechargeModel;

    @Inject
    public RechargePresenter(RechargeContract.RechargeView rootView) {
        super(rootView);
    }

    /**
     * Runs on every ON_CREATE with no loaded flag, so a recreated screen fetches the configuration
     * again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        fetchRechargeInfo();
    }

    /**
     * Public so the view can reload on demand; unlike submitRecharge, a success shows no message,
     * only the configuration.
     */
    public void fetchRechargeInfo() {
        rechargeModel.getRechargeInfo()
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<RechargeInfo>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<RechargeInfo> result) {
                        handleRechargeInfo(result);
                    }

                    public void handleRechargeInfo(HttpResult<RechargeInfo> result) {
                        // A failed response leaves the view's current configuration untouched and
                        // only shows the server message.
                        if (result.isSuccess()) {
                            mRootView.showPayConfig(result.getResult());
                        }
                        else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the pay type and amount as given; no range check is done here. The server message is
     * always shown, and the view gets the returned string only on success.
     */
    public void submitRecharge(int payType, float money) {
        rechargeModel.submitRecharge(payType, money)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<String>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        handleRechargeResult(result);
                    }

                    public void handleRechargeResult(HttpResult<String> result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            mRootView.onRechargeSuccess(result.getResult());
                        }
                    }
                });
    }

    /**
     * Drops four injected references after the base teardown; commonModel and rechargeModel stay
     * set.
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
