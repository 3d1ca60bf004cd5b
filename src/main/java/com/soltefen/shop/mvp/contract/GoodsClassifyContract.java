/*
 * View type for goods classification; it adds nothing to IView.
 */
package com.soltefen.shop.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 商品分类
 */
public interface GoodsClassifyContract {

    interface GoodsClassifyView extends IView {
    }
}
