/*
 * Loads the category list when the view's lifecycle reaches ON_CREATE and feeds the result to the
 * two injected adapters. The request runs on an IO thread, delivers on the main thread and is
 * bound to the view's lifecycle, so it ends along with the view.
 */
package com.soltefen.shop.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.shop.mvp.contract.GoodsClassifyContract;
import com.soltefen.shop.mvp.model.GoodsModel;
import com.soltefen.shop.mvp.model.entity.GoodsClassify;
import com.soltefen.shop.mvp.ui.adapter.GoodsClassifyAdapter;
import com.soltefen.shop.mvp.ui.adapter.GoodsSubClassifyAdapter;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 商品分类: 同一份分类列表放进左右两个列表, 位置一一对应
 */
@ActivityScope
public class GoodsClassifyPresenter extends BasePresenter<IModel, GoodsClassifyContract.GoodsClassifyView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    GoodsModel goodsModel;
    @Inject
    GoodsClassifyAdapter classifyAdapter;
    @Inject
    GoodsSubClassifyAdapter subClassifyAdapter;

    @Inject
    public GoodsClassifyPresenter(GoodsClassifyContract.GoodsClassifyView view) {
        super(view);
    }

    //页面创建时加载分类
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void loadClassify() {
        goodsModel.getClassifyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<List<GoodsClassify>>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<List<GoodsClassify>> result) {
                        // Transport errors go to errorHandler and never reach onNext; this check
                        // handles responses the server marks as failed.
                        if (result.isSuccess()) {
                            // Both adapters get the same result object, so index i in one is the
                            // same category as index i in the other. A failed response leaves both
                            // adapters unchanged.
                            classifyAdapter.setNewData(result.getResult());
                            subClassifyAdapter.setNewData(result.getResult());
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
