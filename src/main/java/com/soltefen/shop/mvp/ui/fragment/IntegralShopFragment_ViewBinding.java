/*
 * Connects the points-shop fragment to its layout: seven views go into the fragment's fields, and
 * seven views get a debounced click listener that calls onViewClicked. One view, the "more" link
 * for the second list, is both a field and a click target. unbind nulls all seven fields and
 * removes all seven listeners. The fragment relies on this nulling: its finishRefresh and ad
 * callbacks test refreshLayout and mBannerContainer for null to tell that the layout is gone.
 */
package com.soltefen.shop.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.soltefen.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralShopFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind fails on the null check below.
   */
  private IntegralShopFragment target;

  /**
   * Kept only so unbind can remove this view's click listener after the fragment's own field is
   * cleared.
   */
  private View viewTvAgricultureGoodsMore;

  private View viewFlSearch;

  private View viewTvPreferredGoods;

  private View viewTvGoodsClassify;

  private View viewTvIntegralDetail;

  private View viewTvPersonalCenter;

  private View viewTvRecommendGoodsMore;

  @UiThread
  public IntegralShopFragment_ViewBinding(final IntegralShopFragment target, View source) {
    this.target = target;

    View view;
    target.bannerAct = Utils.findRequiredViewAsType(source, R.id.banner_act, "field 'bannerAct'", BGABanner.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    // This view is both a field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_agriculture_goods_more, "field 'tvAgricultureGoodsMore' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a TextView.
    target.tvAgricultureGoodsMore = Utils.castView(view, R.id.tv_agriculture_goods_more, "field 'tvAgricultureGoodsMore'", TextView.class);
    viewTvAgricultureGoodsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method, and the fragment tells them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.rvAgricultureGoods = Utils.findRequiredViewAsType(source, R.id.rv_agriculture_goods, "field 'rvAgricultureGoods'", RecyclerView.class);
    target.rvHotGoods = Utils.findRequiredViewAsType(source, R.id.rv_hot_goods, "field 'rvHotGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The fragment's ad callbacks add the ad view into this container, and treat a null value as a
    // sign that the view has been unbound.
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    // The ids wired from here on, together with the one above, are the seven listed in the
    // fragment's @OnClick annotation.
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
    viewFlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preferred_goods, "method 'onViewClicked'");
    viewTvPreferredGoods = view;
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
    view = Utils.findRequiredView(source, R.id.tv_integral_detail, "method 'onViewClicked'");
    viewTvIntegralDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_center, "method 'onViewClicked'");
    viewTvPersonalCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_goods_more, "method 'onViewClicked'");
    viewTvRecommendGoodsMore = view;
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
    IntegralShopFragment target = this.target;
    // Reading the target into a local first lets its fields be reset after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling refreshLayout and mBannerContainer is what lets late presenter and ad callbacks in
    // the fragment return without touching dead views.
    target.bannerAct = null;
    target.rvRecommendGoods = null;
    target.tvAgricultureGoodsMore = null;
    target.rvAgricultureGoods = null;
    target.rvHotGoods = null;
    target.refreshLayout = null;
    target.mBannerContainer = null;

    // Removing each listener drops its captured reference to the fragment.
    viewTvAgricultureGoodsMore.setOnClickListener(null);
    viewTvAgricultureGoodsMore = null;
    viewFlSearch.setOnClickListener(null);
    viewFlSearch = null;
    viewTvPreferredGoods.setOnClickListener(null);
    viewTvPreferredGoods = null;
    viewTvGoodsClassify.setOnClickListener(null);
    viewTvGoodsClassify = null;
    viewTvIntegralDetail.setOnClickListener(null);
    viewTvIntegralDetail = null;
    viewTvPersonalCenter.setOnClickListener(null);
    viewTvPersonalCenter = null;
    viewTvRecommendGoodsMore.setOnClickListener(null);
    viewTvRecommendGoodsMore = null;
  }
}
