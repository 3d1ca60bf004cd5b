/*
 * Drives the real-name verification screen: uploadFile sends a chosen image and passes the
 * returned string to the view, and submitRealName sends a name, ID number and two image URLs. Both
 * requests show the server message first and act further only on success. A successful submit also
 * sets the cached login user's real-name status to 1 and broadcasts that user on EventBus before
 * telling the view.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.RealNameVerificationContract;
import com.soltefen.user.mvp.model.UserModel;

import java.io.File;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

@ActivityScope
public class RealNameVerificationPresenter extends BasePresenter<IModel, RealNameVerificationContract.RealNameVerifyView> {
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
    UserModel userModel;

    @Inject
    public RealNameVerificationPresenter(RealNameVerificationContract.RealNameVerifyView rootView) {
        super(rootView);
    }

    /**
     * Checks the path on disk before any network call; a missing file shows a prompt and returns,
     * so nothing is sent. The upload goes through commonModel.uploadAvatar, and on success the
     * returned string reaches the view via onPhotoUploaded.
     */
    public void uploadFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            mRootView.showMessage("文件损坏,请重新选择!");
            return;
        }

        // Request errors are routed to errorHandler by the ErrorHandleSubscriber, so onNext only
        // ever sees responses that actually arrived.
        commonModel.uploadAvatar(file)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<String>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        handleUploadResult(result);
                    }

                    public void handleUploadResult(HttpResult<String> result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            mRootView.onPhotoUploaded(result.getResult());
                        }
                    }
                });
    }

    /**
     * No local check is made on any of the four values; they go straight to
     * userModel.submitRealName, and the server's answer decides what the view sees.
     */
    public void submitRealName(String name, String idNumber, String frontUrl, String backUrl) {
        userModel.submitRealName(name, idNumber, frontUrl, backUrl)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult result) {
                        handleSubmitResult(result);
                    }

                    public void handleSubmitResult(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            // The cached UserInfo is changed before it is posted, so subscribers
                            // on the userupdate_user_info tag receive the object with status
                            // already set to 1; the view's onSubmitSuccess runs last.
                            UserInfo userInfo = LoginUtils.getInstance().getUserInfo();
                            userInfo.setRealNameStatus(1);
                            EventBus.getDefault().post(userInfo, "userupdate_user_info");
                            mRootView.onSubmitSuccess();
                        }
                    }
                });
    }

    /**
     * Clears four injected references after the base teardown so the destroyed presenter no longer
     * holds them; commonModel and userModel keep their values.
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
