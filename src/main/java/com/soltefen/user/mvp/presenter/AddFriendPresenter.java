/*
 * Sends a friend request through the IM service, then optionally stores a remark name for the
 * contact, and reports a single result to the view. The IM service is looked up once by its
 * ARouter path in the constructor and reused for every request.
 */
package com.soltefen.user.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.AddFriendContract;
import com.soltefen.user.mvp.model.UserModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 添加好友: 经 IM 发出验证消息, 再保存备注名
 */
@ActivityScope
public class AddFriendPresenter extends BasePresenter<IModel, AddFriendContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    UserModel userModel;

    private final IMService imService;

    @Inject
    public AddFriendPresenter(AddFriendContract.View view) {
        super(view);
        imService = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
    }

    /**
     * 备注名为空时不保存备注
     */
    public void sendRequest(String imId, String content, String remarkName) {
        // concatMap waits for the message result. If it succeeded and a remark was given, the
        // remark update's result replaces it; otherwise the message result passes through. E.g. if
        // the message is sent but the remark is rejected, the result is a failure, so the view
        // shows the remark error instead of onRequestSent.
        imService.sendMessage(imId, content)
                .concatMap(result -> result.isSuccess() && !TextUtils.isEmpty(remarkName)
                        ? userModel.updateRemarkName(imId, remarkName) : Observable.just(result))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (result.isSuccess()) {
                            mRootView.onRequestSent();
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }
}
