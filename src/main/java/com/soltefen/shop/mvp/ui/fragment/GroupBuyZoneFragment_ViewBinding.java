/*
 * Connects a fragment to the views of its inflated layout and undoes that connection later. The
 * constructor finds six views by resource id and assigns them to the fragment's fields. It also
 * gives seven more views a click listener that forwards to the fragment's onViewClicked, and keeps
 * those views so their listeners can be removed again. unbind clears the fields and removes the
 * listeners, and may be called only once per binding.
 */
package com.soltefen.shop.mvp.ui.fragment;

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

public class GroupBuyZoneFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind call is detected.
   */
  private GroupBuyZoneFragment target;

  /**
   * The view fields exist only so unbind can remove click listeners; the fragment has no fields of
   * its own for these seven views.
   */
  private View viewFlSearch;

  private View viewTvGroupBuy;

  private View viewTvGoodsClassify;

  private View viewTvGroupBuyRecord;

  private View viewTvSysNotice;

  private View viewTvHotGoodsMore;

  private View viewTvIntegralGoodsMore;

  @UiThread
  public GroupBuyZoneFragment_ViewBinding(final GroupBuyZoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, and the quoted text names the field in that error, so the layout must contain all six
    // views.
    target.bannerAct = Utils.findRequiredViewAsType(source, R.id.banner_act, "field 'bannerAct'", BGABanner.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", BGABanner.class);
    target.rvHotGoods = Utils.findRequiredViewAsType(source, R.id.rv_hot_goods, "field 'rvHotGoods'", RecyclerView.class);
    target.rvIntegralGoods = Utils.findRequiredViewAsType(source, R.id.rv_integral_goods, "field 'rvIntegralGoods'", RecyclerView.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The local view is reused for each clickable view; the quoted text names the handler in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
    viewFlSearch = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven views call the same method, so the fragment tells them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_buy, "method 'onViewClicked'");
    viewTvGroupBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_classify, "method 'onViewClicked'");
    viewTvGoodsClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_buy_record, "method 'onViewClicked'");
    viewTvGroupBuyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sys_notice, "method 'onViewClicked'");
    viewTvSysNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_goods_more, "method 'onViewClicked'");
    viewTvHotGoodsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_goods_more, "method 'onViewClicked'");
    viewTvIntegralGoodsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the field is cleared, so its view fields can still
    // be reset below.
    GroupBuyZoneFragment target = this.target;
    // A second unbind finds the field already null and fails here instead of dereferencing the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that is being torn
    // down.
    target.bannerAct = null;
    target.bannerAd = null;
    target.rvHotGoods = null;
    target.rvIntegralGoods = null;
    target.rvRecommendGoods = null;
    target.refreshLayout = null;

    // Each listener captures the fragment, so removing it drops the view's reference to the
    // fragment.
    viewFlSearch.setOnClickListener(null);
    viewFlSearch = null;
    viewTvGroupBuy.setOnClickListener(null);
    viewTvGroupBuy = null;
    viewTvGoodsClassify.setOnClickListener(null);
    viewTvGoodsClassify = null;
    viewTvGroupBuyRecord.setOnClickListener(null);
    viewTvGroupBuyRecord = null;
    viewTvSysNotice.setOnClickListener(null);
    viewTvSysNotice = null;
    viewTvHotGoodsMore.setOnClickListener(null);
    viewTvHotGoodsMore = null;
    viewTvIntegralGoodsMore.setOnClickListener(null);
    viewTvIntegralGoodsMore = null;
  }
}
