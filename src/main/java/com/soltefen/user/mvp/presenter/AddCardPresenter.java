/*
 * Saves a bank card or Alipay account for the add/edit card screen. saveCard sends the CardBean
 * through UserModel on the io scheduler and delivers the reply on the main thread. The
 * subscription is dropped once the view's lifecycle ends. The server's message is shown every
 * time, but only a successful reply tells the view the card was saved.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.AddCardContract.AddCardView;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.CardBean;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 添加/编辑银行卡, 支付宝账号
 */
@ActivityScope
public class AddCardPresenter extends BasePresenter<IModel, AddCardView> {
    /**
     * Passed to ErrorHandleSubscriber so that network and parsing errors go to the shared handler
     * instead of onNext.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    UserModel userModel;

    @Inject
    public AddCardPresenter(AddCardView view) {
        super(view);
    }

    public void saveCard(CardBean card) {
        userModel.saveCard(card)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult response) {
                        // Shown before the success check, so the user also sees the server's
                        // reason when saving fails.
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.onCardSaved();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are released after the base class has finished its own teardown.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
