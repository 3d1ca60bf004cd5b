/*
 * Pages through one goods item's reviews. loadGoodsComments stores the goods id and refreshes with
 * an empty tag, and requestComments either restarts at page 1 or fetches the next page. The page
 * counter advances only on success, so a failed page is requested again on the next call. Results
 * go both to the view and to the injected adapter, replacing its data on refresh and appending
 * otherwise.
 */
package com.soltefen.shop.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.shop.mvp.contract.GoodsCommentContract;
import com.soltefen.shop.mvp.model.GoodsModel;
import com.soltefen.shop.mvp.model.entity.GoodsComments;
import com.soltefen.shop.mvp.ui.adapter.GoodsCommentAdapter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 商品评价: 按类型分页加载
 */
@ActivityScope
public class GoodsCommentPresenter extends BasePresenter<IModel, GoodsCommentContract.GoodsCommentView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    GoodsModel goodsModel;
    @Inject
    GoodsCommentAdapter commentAdapter;

    private long goodsId;
    /**
     * 0 until the first refresh, so a load-more before loadGoodsComments asks for page 0.
     */
    private int page;

    @Inject
    public GoodsCommentPresenter(GoodsCommentContract.GoodsCommentView view) {
        super(view);
    }

    //首次加载全部评价
    public void loadGoodsComments(long goodsId) {
        this.goodsId = goodsId;
        requestComments(true, "");
    }

    /**
     * refresh 从第一页重新加载, 否则加载下一页; tag 为评价类型
     */
    public void requestComments(boolean refresh, String tag) {
        // tag is not stored, so load-more calls must repeat the tag of the last refresh, or pages
        // of different review types get mixed.
        if (refresh) {
            page = 1;
        }
        goodsModel.getGoodsComments(goodsId, tag, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success, error or disposal, ending the refresh or load-more state
                    // that matches this call.
                    if (refresh) {
                        mRootView.finishRefresh();
                    } else {
                        mRootView.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<GoodsComments>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<GoodsComments> result) {
                        if (result.isSuccess()) {
                            // E.g. refresh sets page 1, success raises it to 2, and the next
                            // load-more then fetches page 2.
                            page++;
                            GoodsComments comments = result.getResult();
                            mRootView.showComments(comments);
                            if (refresh) {
                                commentAdapter.setNewData(comments.getCommentList());
                            } else {
                                commentAdapter.addData(comments.getCommentList());
                            }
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
