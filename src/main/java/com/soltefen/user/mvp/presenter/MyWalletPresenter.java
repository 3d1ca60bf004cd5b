/*
 * Drives the wallet screen: it loads the balance and the recharge packages when the lifecycle is
 * created, and it runs a recharge. recharge asks the server to create an order, then startPay
 * hands the returned payload to the Alipay or WeChat Pay helper in PayUtils. The injected
 * CoinRechargeAdapter receives the package amounts directly from this presenter.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.MyWalletContract;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.model.entity.RechargeInfo;
import com.soltefen.user.mvp.ui.adapter.CoinRechargeAdapter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.utils.GsonUtils;
import me.jessyan.armscomponent.commonsdk.utils.pay.PayUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 我的钱包: 余额, 充值套餐, 按套餐充值
 */
@ActivityScope
public class MyWalletPresenter extends BasePresenter<IModel, MyWalletContract.MyWalletView> {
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
    CoinRechargeAdapter adapter;

    @Inject
    public MyWalletPresenter(MyWalletContract.MyWalletView view) {
        super(view);
    }

    /**
     * Runs once when the observed lifecycle is created. Any later balance update needs an explicit
     * call to refreshBalance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        refreshBalance();
    }

    public void refreshBalance() {
        rechargeModel.getRechargeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<RechargeInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<RechargeInfo> response) {
                        if (response.isSuccess()) {
                            // The view gets the whole RechargeInfo, including the balance and the
                            // payment flags, while the adapter gets only the package amounts.
                            mRootView.showBalance(response.getResult());
                            adapter.setNewData(response.getResult().getPackages());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * payType 1 支付宝, 2 微信: 下单后用返回的支付参数调起支付, 结果经 PayEvent / WechatAuthEvent 回到页面
     */
    public void recharge(int payType, float amount) {
        // The chosen float amount is sent as it is. Loading is shown on the main thread before the
        // request starts on io, and doFinally hides it on every outcome.
        rechargeModel.submitRecharge(payType, amount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<String>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<String> response) {
                        if (response.isSuccess()) {
                            // Only a successful order goes on to payment, and the payload string
                            // is passed on unchanged.
                            startPay(payType, response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Each payType other than 1, e.g. 2, takes the WeChat branch. Alipay gets the raw string,
     * while WeChat needs the string parsed into a JsonObject with the shared Gson first.
     */
    private void startPay(int payType, String payInfo) {
        if (payType == 1) {
            PayUtils.payByAlipay(mRootView.getActivity(), mRootView, mErrorHandler, payInfo);
        } else {
            PayUtils.payByWechat(mRootView.getActivity(), GsonUtils.getGson().fromJson(payInfo, JsonObject.class));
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
