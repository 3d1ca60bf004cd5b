/*
 * Drives the review page for one order. loadOrder fetches the order's goods, attaches a default
 * review to each item and hands the data to the view. uploadImage sends a picture and passes the
 * returned string to the view, and submitComments posts the reviews. loadOrder must run before
 * submitComments, because it records the order id that submission reuses.
 */
package com.soltefen.shop.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.shop.mvp.contract.CommentContract;
import com.soltefen.shop.mvp.model.OrderModel;
import com.soltefen.shop.mvp.model.entity.CommentBean;
import com.soltefen.shop.mvp.model.entity.CommentOrderData;
import com.soltefen.shop.mvp.model.entity.GoodsItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 评价订单: 加载订单商品, 上传图片, 提交评价
 */
@ActivityScope
public class CommentOrderPresenter extends BasePresenter<IModel, CommentContract.CommentOrderView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    OrderModel orderModel;
    @Inject
    CommonModel commonModel;

    /**
     * Written only by loadOrder; until then it is 0, and submitComments would send that value.
     */
    private long orderId;

    @Inject
    public CommentOrderPresenter(CommentContract.CommentOrderView view) {
        super(view);
    }

    public void loadOrder(long orderId) {
        this.orderId = orderId;
        orderModel.getCommentOrder(orderId)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<CommentOrderData>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<CommentOrderData> result) {
                        // A response that arrives but reports failure shows its message and leaves
                        // the view without goods.
                        if (!result.isSuccess()) {
                            mRootView.showMessage(result.getMessage());
                            return;
                        }
                        // 每件商品先备好一条评价 (五星, 无图), 未滑到的商品提交时也有评价可查
                        List<GoodsItemBean> goodsItemList = result.getResult().getGoodsItemList();
                        // A null goods list skips the defaults, but showGoodsItems still receives
                        // the data.
                        if (goodsItemList != null) {
                            for (GoodsItemBean goodsItem : goodsItemList) {
                                // Each item gets a fresh bean with its own empty mutable image
                                // list, so images added for one item do not appear on another.
                                CommentBean commentBean = new CommentBean();
                                commentBean.setGoodsId(goodsItem.getGoodsId());
                                commentBean.setLevel(5);
                                commentBean.setImageUrls(new ArrayList<>());
                                goodsItem.setCommentBean(commentBean);
                            }
                        }
                        mRootView.showGoodsItems(result.getResult());
                    }
                });
    }

    /**
     * Reuses commonModel.uploadAvatar for the review picture; on success the returned string goes
     * to addImage, otherwise the server message is shown.
     */
    public void uploadImage(String filePath) {
        commonModel.uploadAvatar(new File(filePath))
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<String>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result.isSuccess()) {
                            mRootView.addImage(result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    public void submitComments(List<CommentBean> comments) {
        orderModel.submitComments(orderId, comments)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult result) {
                        // The message is shown for both outcomes; onSubmitSuccess runs only when
                        // the server reports success.
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            mRootView.onSubmitSuccess();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after base cleanup; subscribers already built keep the handler they were given,
        // but a request started after this would get null.
        this.errorHandler = null;
    }
}
