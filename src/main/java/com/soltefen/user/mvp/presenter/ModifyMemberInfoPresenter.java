/*
 * Handles the edit screens for the logged-in user's profile and account: avatar upload,
 * verification codes, login password, phone number, payment password, general profile fields,
 * remark names for other members, a profile refresh and real-name verification. Each request goes
 * through the view's schedulers and the injected error handler and reports back through view
 * callbacks. Changes to the logged-in user are written into LoginUtils only after the server
 * reports success. Apart from the profile refresh, they are then posted on the EventBus under the
 * tag userupdate_user_info, as remark changes are too.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.ModifyMemberInfoContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.MemberInfo;

import java.io.File;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * ================================================
 * 处理 {@link ModifyMemberInfoContract} 的业务逻辑
 * ================================================
 */
@ActivityScope
public class ModifyMemberInfoPresenter extends BasePresenter<IModel, ModifyMemberInfoContract.EditMemberInfoView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Profile, password, phone and remark requests go to userModel; avatar uploads and
     * verification codes go to commonModel.
     */
    @Inject
    UserModel userModel;
    @Inject
    ToolModel toolModel;
    @Inject
    CommonModel commonModel;
    @Inject
    SettingModel settingModel;

    @Inject
    public ModifyMemberInfoPresenter(ModifyMemberInfoContract.EditMemberInfoView view) {
        super(view);
    }

    /**
     * Checks that the chosen file exists before uploading, showing a message and returning if it
     * does not. On success the server's string result is handed to onAvatarUploaded, and any other
     * failure shows up as the server message or through the error handler.
     */
    public void uploadAvatar(String filePath) {
        File avatarFile = new File(filePath);
        if(!avatarFile.exists()) {
            mRootView.showMessage("文件已损坏,请重新选择!");
            return ;
        }


        commonModel.uploadAvatar(avatarFile)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<String>>(errorHandler) {
                               @Override
                               public void onNext(HttpResult<String> value) {
                                   handleUploadResult(value);
                               }

                               public void handleUploadResult(HttpResult<String> result) {
                                   if(result.isSuccess()) {
                                       mRootView.onAvatarUploaded(result.getResult());
                                   } else {
                                       mRootView.showMessage(result.getMessage());
                                   }
                               }
                           }
                );
    }

    /**
     * Shows the server message in both cases and then tells the view whether the code was sent, so
     * it can react; temp is passed through unchanged.
     */
    public void sendVerifyCode(String phoneNumber, String temp) {
        commonModel.sendVerifyCode(phoneNumber, temp)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult value) {
                        handleVerifyCodeResult(value);
                    }

                    public void handleVerifyCodeResult(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if(result.isSuccess()) {
                            mRootView.onVerifyCodeSent();
                        } else {
                            mRootView.onVerifyCodeFailed();
                        }
                    }
                });
    }

    /**
     * The server message is shown whatever the outcome, and only success triggers onSaveSuccess;
     * no cached user data is changed.
     */
    public void updateLoginPassword(String oldPassword, String newPassword) {
        userModel.updateLoginPassword(oldPassword, newPassword)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult value) {
                        handleLoginPasswordResult(value);
                    }

                    public void handleLoginPasswordResult(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if(result.isSuccess()) {
                            mRootView.onSaveSuccess();
                        }
                    }
                });
    }

    public void updatePhoneNumber(String phoneNumber, String verifyCode) {
        userModel.updatePhoneNumber(phoneNumber, verifyCode)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult value) {
                        handlePhoneResult(value);
                    }

                    // The new number is written into the cached login user only after the server
                    // accepts it, and it is stored back and broadcast before the view hears that
                    // the save succeeded.
                    public void handlePhoneResult(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if(result.isSuccess()) {
                            // Keep the cached login info in sync and notify listeners
                            UserInfo userInfo = LoginUtils.getInstance().getUserInfo();
                            userInfo.setPhoneNumber(phoneNumber);
                            LoginUtils.getInstance().setUserInfo(userInfo);
                            EventBus.getDefault().post(userInfo, "userupdate_user_info");

                            mRootView.onSaveSuccess();
                        }
                    }
                });
    }

    /**
     * Sends phone number, verification code and new password together; the result only drives the
     * message and onSaveSuccess, and the local cache is not touched.
     */
    public void updatePaymentPassword(String phoneNumber, String verifyCode, String password) {
        userModel.updatePaymentPassword(phoneNumber, verifyCode, password)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult value) {
                        handlePaymentPasswordResult(value);
                    }

                    public void handlePaymentPasswordResult(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if(result.isSuccess()) {
                            mRootView.onSaveSuccess();
                        }
                    }
                });
    }

    /**
     * The passed object becomes the cached login user only after the server accepts it, so a
     * failed update leaves the old cached info in place.
     */
    public void updateUserInfo(UserInfo userInfo) {
        userModel.updateUserInfo(userInfo)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult value) {
                        handleUserInfoResult(value);
                    }

                    public void handleUserInfoResult(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if(result.isSuccess()) {
                            LoginUtils.getInstance().setUserInfo(userInfo);
                            EventBus.getDefault().post(userInfo, "userupdate_user_info");
                            mRootView.onSaveSuccess();
                        }
                    }
                });
    }

    /**
     * The request is addressed by the member's IM id; on success the remark is set on the passed
     * object in place and broadcast, but LoginUtils is not written.
     */
    public void updateRemarkName(UserInfo userInfo, String remarkName) {
        userModel.updateRemarkName(userInfo.getImId(), remarkName)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult value) {
                        handleRemarkResult(value);
                    }

                    public void handleRemarkResult(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if(result.isSuccess()) {
                            userInfo.setRemarkName(remarkName);
                            EventBus.getDefault().post(userInfo, "userupdate_user_info");

                            mRootView.onSaveSuccess();
                        }
                    }
                });
    }

    /**
     * 刷新登录用户信息, 成功后界面重新读取缓存
     */
    public void requestUserInfo() {
        // A failed result is dropped without any message; only success replaces the cached login
        // user and asks the view to reread it.
        userModel.getMyInfo()
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<MemberInfo>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<MemberInfo> value) {
                        if(value.isSuccess()) {
                            LoginUtils.getInstance().setUserInfo(value.getResult());
                            mRootView.refreshUserInfo();
                        }
                    }
                });
    }

    /**
     * 实名认证 (姓名 + 身份证号, 无证件照)
     */
    public void verifyRealName(String realName, String idCard) {
        // On success the cached login user's real-name status is set to 1 locally, stored and
        // broadcast, without fetching the profile again.
        userModel.submitRealName(realName, idCard, null, null)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult value) {
                        mRootView.showMessage(value.getMessage());
                        if(value.isSuccess()) {
                            UserInfo userInfo = LoginUtils.getInstance().getUserInfo();
                            userInfo.setRealNameStatus(1);
                            LoginUtils.getInstance().setUserInfo(userInfo);
                            EventBus.getDefault().post(userInfo, "userupdate_user_info");
                            mRootView.onSaveSuccess();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void submitChange(String key, String value) {}

    public void loadData() {}
}
