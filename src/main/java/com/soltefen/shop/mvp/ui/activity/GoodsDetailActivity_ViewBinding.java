/*
 * Connects GoodsDetailActivity's view fields to the inflated layout and routes its clicks. The
 * constructor looks up each id in source, which fails when a view is missing or has the wrong
 * type. It assigns the matching field and, for the seven clickable ids, installs a debouncing
 * listener that forwards to onViewClicked. The clickable views are also kept here so unbind can
 * detach their listeners. unbind clears the fields and listeners and may run only once.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.soltefen.shop.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings are already cleared.
   */
  private GoodsDetailActivity target;

  /**
   * The click targets are kept here because four of them have no activity field, and unbind needs
   * every one to remove its listener.
   */
  private View goCartView;

  private View addView;

  private View buyView;

  private View specsView;

  private View commentView;

  private View goHomeView;

  private View contactServiceView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or not of the given type. The quoted description names the field
    // in that error.
    target.bannerGoods = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'bannerGoods'", BGABanner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvIntegralPrice = Utils.findRequiredViewAsType(source, R.id.tv_integral_price, "field 'tvIntegralPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvRecentlySold = Utils.findRequiredViewAsType(source, R.id.tv_recently_sold, "field 'tvRecentlySold'", TextView.class);
    target.tvSelecedSpecs = Utils.findRequiredViewAsType(source, R.id.tv_seleced_specs, "field 'tvSelecedSpecs'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvPraiseRate = Utils.findRequiredViewAsType(source, R.id.tv_praise_rate, "field 'tvPraiseRate'", TextView.class);
    target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
    // A view that is both a field and a click target is looked up once as a View, then cast for
    // the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_go_cart, "field 'tvGoCart' and method 'onViewClicked'");
    target.tvGoCart = Utils.castView(view, R.id.tv_go_cart, "field 'tvGoCart'", TextView.class);
    goCartView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The bottom bar is the anchor that showSpecs uses for the option popup.
    target.rlGoodsBottom = Utils.findRequiredViewAsType(source, R.id.rl_goods_bottom, "field 'rlGoodsBottom'", RelativeLayout.class);
    // These four ids only get a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_seleced_specs, "method 'onViewClicked'");
    specsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onViewClicked'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "method 'onViewClicked'");
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity does not keep the views after unbinding.
    target.bannerGoods = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvIntegralPrice = null;
    target.tvStock = null;
    target.tvRecentlySold = null;
    target.tvSelecedSpecs = null;
    target.tvComment = null;
    target.tvPraiseRate = null;
    target.wvDetail = null;
    target.tvGoCart = null;
    target.tvAdd = null;
    target.tvBuy = null;
    target.rlGoodsBottom = null;

    // The listeners hold the activity, so each one is removed before the view reference is
    // dropped.
    goCartView.setOnClickListener(null);
    goCartView = null;
    addView.setOnClickListener(null);
    addView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    specsView.setOnClickListener(null);
    specsView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
  }
}
