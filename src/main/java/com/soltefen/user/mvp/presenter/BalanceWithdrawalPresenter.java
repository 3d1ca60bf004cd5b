/*
 * Drives a withdrawal screen: it loads withdrawal info for a type, verifies a payment password and
 * sends the withdrawal. setType stores the type and loads the info, and a failed info load closes
 * the screen. checkPaymentPassword calls the view's submitWithdrawal only when the password
 * passes, while withdraw sends the request itself and reports success to the view.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.BalanceWithdrawalContract.BalanceWithdrawalView;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.model.entity.BalanceWithdrawalInfoEntity;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class BalanceWithdrawalPresenter extends BasePresenter<IModel, BalanceWithdrawalView> {

    @Inject
    RxErrorHandler mErrorHandler ;
    @Inject
    Application mApplication ;
    @Inject
    ImageLoader mImageLoader ;
    @Inject
    AppManager mAppManager ;
    @Inject
    CommonModel commonModel;
    @Inject
    RechargeModel rechargeModel;

    /**
     * Kept so that loadWithdrawalInfo can be called again with the same type after setType.
     */
    private int type;

    @Inject
    public BalanceWithdrawalPresenter(BalanceWithdrawalView view) {
        super(view) ;
    }

    public void setType(int type){
        this.type = type;
        // Each call reloads, even when the type is unchanged.
        loadWithdrawalInfo();
    }

    public void loadWithdrawalInfo(){
        // Bound to the view's lifecycle, so a response that arrives after the view is gone is
        // dropped.
        rechargeModel.getWithdrawalInfo(type).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<HttpResult<BalanceWithdrawalInfoEntity>>(mErrorHandler) {
            @Override
            public void onNext(HttpResult<BalanceWithdrawalInfoEntity> response) {
                handleInfo(response);
            }

            private void handleInfo(HttpResult<BalanceWithdrawalInfoEntity> response) {
                if(response.isSuccess()){
                    mRootView.showWithdrawalInfo(response.getResult());
                }else {
                    // On failure the message is shown and the screen is closed, so the screen is
                    // not left open without the info.
                    mRootView.showMessage(response.getMessage());
                    mRootView.killMyself();
                }
            }
        });
    }

    /**
     * The server message is shown either way; submitWithdrawal runs only on success.
     */
    public void checkPaymentPassword(String password){
        commonModel.checkPassword(password).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<HttpResult>(mErrorHandler) {
            @Override
            public void onNext(HttpResult response) {
                handlePasswordCheck(response);
            }

            private void handlePasswordCheck(HttpResult response) {
                mRootView.showMessage(response.getMessage());
                if(response.isSuccess()){
                    mRootView.submitWithdrawal();
                }
            }
        });
    }

    public void withdraw(int payType, int sourceType, long cardId, float money){
        // type 1 is sent to the server as 3
        if(payType == 1){
            payType = 3;
        }
        // cardId and money are passed through unchanged and only payType is remapped; for example
        // withdraw(1, s, c, 10f) sends payType 3.
        rechargeModel.withdraw(payType, sourceType, cardId, money).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<HttpResult>(mErrorHandler) {
            @Override
            public void onNext(HttpResult response) {
                handleWithdraw(response);
            }

            private void handleWithdraw(HttpResult response) {
                // The server message is shown on both outcomes; onWithdrawSuccess runs only on
                // success.
                mRootView.showMessage(response.getMessage());
                if(response.isSuccess()){
                    mRootView.onWithdrawSuccess();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases injected references after the base teardown.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}
