/*
 * Loads the member profile for the My tab. It reloads on each resume of the lifecycle it observes
 * and whenever loadMemberInfo is called directly. A successful reply replaces the cached login
 * user and is shown on the view. A failure only shows the server's message.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.MyContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.MemberInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 我的: 加载会员信息 (余额, 佣金, 积分, 订单数量)
 */
@FragmentScope
public class MyPresenter extends BasePresenter<IModel, MyContract.MyView> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    UserModel mUserModel;

    @Inject
    public MyPresenter(MyContract.MyView view) {
        super(view);
    }

    //每次显示时刷新
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        // Called on each ON_RESUME while the presenter observes the view's lifecycle, so every
        // return to the tab starts a new network request.
        loadMemberInfo();
    }

    public void loadMemberInfo() {
        // doFinally calls finishRefresh on success, error or disposal, so the view's refresh state
        // ends in every outcome. Errors go to mErrorHandler through ErrorHandleSubscriber and
        // never reach onNext.
        mUserModel.getMyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.finishRefresh())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<MemberInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<MemberInfo> response) {
                        if (response.isSuccess()) {
                            //同步登录用户缓存
                            LoginUtils.getInstance().setUserInfo(response.getResult());
                            // The same MemberInfo object is both cached and shown, which works
                            // because it extends UserInfo.
                            mRootView.showUserInfo(response.getResult());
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
