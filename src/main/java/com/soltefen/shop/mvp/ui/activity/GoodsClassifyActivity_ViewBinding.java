/*
 * Fills GoodsClassifyActivity's two RecyclerView fields from the given root view and clears them
 * again on unbind.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltefen.shop.R;

public class GoodsClassifyActivity_ViewBinding implements Unbinder {
  private GoodsClassifyActivity target;

  @UiThread
  public GoodsClassifyActivity_ViewBinding(GoodsClassifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, and
    // the quoted field name goes into that error message.
    target.rvGoodsClassify = Utils.findRequiredViewAsType(source, R.id.rv_goods_classify, "field 'rvGoodsClassify'", RecyclerView.class);
    target.rvGoodsSubClassify = Utils.findRequiredViewAsType(source, R.id.rv_goods_sub_classify, "field 'rvGoodsSubClassify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassifyActivity target = this.target;
    // A second unbind call fails here, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsClassify = null;
    target.rvGoodsSubClassify = null;
  }
}
