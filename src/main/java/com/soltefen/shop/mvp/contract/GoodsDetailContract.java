/*
 * Declares the callbacks a goods detail screen offers, so a presenter can push in the goods info,
 * the review summary, the spec picker data and the cart count.
 */
package com.soltefen.shop.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.model.entity.GoodsComments;
import com.soltefen.shop.mvp.model.entity.GoodsDetail;

/**
 * 商品详情
 */
public interface GoodsDetailContract {

    interface GoodsDetailView extends IView {
        void showGoodsInfo(Goods goodsInfo);

        void showCommentInfo(GoodsComments goodsComments);

        void showSpecs(GoodsDetail goodsDetail);

        void setCartCount(int count);
    }
}
