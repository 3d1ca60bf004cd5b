/*
 * Lists what the comment-order view offers: showing the order's goods, adding an image by URL,
 * reacting to a successful submit, and handing out its Activity.
 */
package com.soltefen.shop.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.soltefen.shop.mvp.model.entity.CommentOrderData;

/**
 * 评价订单
 */
public interface CommentContract {

    interface CommentOrderView extends IView {
        void showGoodsItems(CommentOrderData commentOrderData);

        void addImage(String imageUrl);

        void onSubmitSuccess();

        Activity getActivity();
    }
}
