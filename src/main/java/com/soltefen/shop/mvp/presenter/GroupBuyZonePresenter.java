/*
 * Loads this fragment's home data once at ON_CREATE and again whenever requestHomeData is called.
 * The request runs off the main thread and is bound to the view's lifecycle. It always ends the
 * view's refresh state through doFinally, whether it succeeds or fails.
 */
package com.soltefen.shop.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.shop.mvp.contract.GroupBuyZoneContract;
import com.soltefen.shop.mvp.model.GoodsModel;
import com.soltefen.shop.mvp.model.entity.HomeData;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 联购首页: 加载 Banner 与三组商品
 */
@FragmentScope
public class GroupBuyZonePresenter extends BasePresenter<IModel, GroupBuyZoneContract.ZoneView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    GoodsModel goodsModel;

    @Inject
    public GroupBuyZonePresenter(GroupBuyZoneContract.ZoneView view) {
        super(view);
    }

    //页面创建时加载一次
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initData() {
        // First load and later reloads share requestHomeData, so both follow one path.
        requestHomeData();
    }

    public void requestHomeData() {
        // doFinally sits before the lifecycle binding, so finishRefresh runs on success, on error
        // and on disposal.
        goodsModel.getHomeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.finishRefresh())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<HomeData>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<HomeData> result) {
                        // A server-reported failure shows its message and does not call
                        // showHomeData; transport errors go to errorHandler instead.
                        if (result.isSuccess()) {
                            mRootView.showHomeData(result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler after base cleanup; subscribers already created keep theirs.
        this.errorHandler = null;
    }
}
