/*
 * Connects a MyFragment to the views of its inflated layout. For each id in CLICK_IDS, the
 * constructor finds the view, stores it in clickViews and gives it a debounced listener that
 * forwards to target.onViewClicked. It then assigns thirteen typed view fields on the target.
 * unbind undoes both steps: it nulls those fields and detaches every stored listener. unbind may
 * run only once per binding.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.user.R;

/**
 * Binds the summary views, the refresh layout and the banner container, and routes every link of
 * the "My" tab to onViewClicked(View), which tells them apart by id.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /** The ids of MyFragment's @OnClick, in its order. */
  private static final int[] CLICK_IDS = {R.id.iv_avatar, R.id.tv_nickname, R.id.tv_vip_level, R.id.ibtn_setting,
      R.id.ll_balance, R.id.tv_my_balance, R.id.ll_commission, R.id.ll_integral, R.id.tv_my_order, R.id.tv_all_order,
      R.id.tv_wait_payment, R.id.tv_wait_delivery, R.id.tv_wait_receive, R.id.tv_wait_evaluation,
      R.id.tv_receive_address, R.id.tv_card_management, R.id.tv_group_buy, R.id.tv_my_consignment,
      R.id.tv_promotion_statistics, R.id.tv_contact_service, R.id.tv_vip_center, R.id.tv_modify_payment_password,
      R.id.tv_share_poster, R.id.tv_about_us, R.id.tv_privacy, R.id.tv_agreement};

  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private MyFragment target;

  /**
   * Same length and order as CLICK_IDS, so clickViews[i] holds the view found for CLICK_IDS[i];
   * unbind expects every slot to be filled.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    for (int i = 0; i < CLICK_IDS.length; i++) {
      // findRequiredView throws if the layout lacks the id, so every id in CLICK_IDS must exist in
      // the fragment's layout.
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // After a click is accepted, the debouncing listener drops further clicks until the main
      // thread's next pass, so a rapid double tap fires onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view along, so onViewClicked can branch on its id.
          target.onViewClicked(p0);
        }
      });
    }
    // Some ids, such as the avatar, nickname and VIP level, are also click targets above; the same
    // view serves both purposes.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvWaitPayment = Utils.findRequiredViewAsType(source, R.id.tv_wait_payment, "field 'tvWaitPayment'", TextView.class);
    target.tvWaitDelivery = Utils.findRequiredViewAsType(source, R.id.tv_wait_delivery, "field 'tvWaitDelivery'", TextView.class);
    target.tvWaitReceive = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive, "field 'tvWaitReceive'", TextView.class);
    target.tvWaitEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_wait_evaluation, "field 'tvWaitEvaluation'", TextView.class);
    // The lookup also casts, so a view of another class under this id fails the binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tv_user_id = null;
    target.tvNickname = null;
    target.tvVipLevel = null;
    target.tvBalance = null;
    target.tvCommission = null;
    target.tvIntegral = null;
    target.tvWaitPayment = null;
    target.tvWaitDelivery = null;
    target.tvWaitReceive = null;
    target.tvWaitEvaluation = null;
    target.refreshLayout = null;
    target.mBannerContainer = null;

    // Detaches the listeners so the views no longer reach the fragment through them, then clears
    // the slots.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
