/*
 * Fetches a QR code once the screen is created and hands it to the view. The request goes through
 * otherModel with the view's lifecycle binding and errorHandler. The server message is shown for
 * every response, and showQRCode is called only on success.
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
import com.soltefen.user.mvp.contract.ShareQRCodeContract;
import com.soltefen.user.mvp.model.OtherModel;
import com.soltefen.user.mvp.model.entity.QRCodeInfo;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ShareQRCodePresenter extends BasePresenter<IModel, ShareQRCodeContract.ShareQRCodeView> {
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
    OtherModel otherModel;
    @Inject
    ToolModel toolModel;

    @Inject
    public ShareQRCodePresenter(ShareQRCodeContract.ShareQRCodeView rootView) {
        super(rootView);
    }

    /**
     * Runs on ON_CREATE with no loaded flag, so each creation of the observed lifecycle issues a
     * fresh request; nothing here reloads it later.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        otherModel.getQRCode()
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<QRCodeInfo>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<QRCodeInfo> result) {
                        handleQRCodeResult(result);
                    }

                    public void handleQRCodeResult(HttpResult<QRCodeInfo> result) {
                        // Shown before the success check, so a successful load also displays the
                        // server's message.
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            mRootView.showQRCode(result.getResult());
                        }
                    }
                });
    }

    /**
     * Clears four injected references after the base teardown; the three model fields keep their
     * values.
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
