/*
 * Binds four views of the group-buy home layout into the activity's fields and connects the search
 * area's click to onViewClicked through a debouncing listener. unbind nulls those four fields,
 * removes the click listener and drops the saved view. It can run only once, because the activity
 * reference is cleared and then checked.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.soltefen.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupBuyHomeActivity_ViewBinding implements Unbinder {
  private GroupBuyHomeActivity activity;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View viewFlSearch;

  @UiThread
  public GroupBuyHomeActivity_ViewBinding(final GroupBuyHomeActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.bannerAct = Utils.findRequiredViewAsType(source, R.id.banner_act, "field 'bannerAct'", BGABanner.class);
    activity.rvGoodsClassify = Utils.findRequiredViewAsType(source, R.id.rv_goods_classify, "field 'rvGoodsClassify'", RecyclerView.class);
    activity.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up as a plain View because only its click is needed; the string names the target
    // method in the error for a missing view.
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
    viewFlSearch = view;
    // The debouncing listener filters out rapid repeated taps, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyHomeActivity activity = this.activity;
    if (activity == null) {
      // Calling unbind a second time throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.bannerAct = null;
    activity.rvGoodsClassify = null;
    activity.rvGoods = null;
    activity.refreshLayout = null;

    // Removing the listener drops its hold on the activity, which it captured through the final
    // constructor parameter.
    viewFlSearch.setOnClickListener(null);
    viewFlSearch = null;
  }
}
