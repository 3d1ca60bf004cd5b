/*
 * Connects CreateOrederActivity's view fields to the views in its layout and wires its click
 * handler. The constructor looks up each id in source, casts it to the field's type and assigns
 * it. The receiver info layout and the select-receiver text also get a click listener that
 * forwards to onViewClicked, and both views are kept in fields so unbind can detach them. unbind
 * clears the target reference and every bound field and may run only once, since a second call
 * finds target null and throws IllegalStateException.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.shop.R;

public class CreateOrederActivity_ViewBinding implements Unbinder {
  private CreateOrederActivity target;

  /**
   * Kept only so unbind can remove the click listener from the receiver info layout.
   */
  private View rlReceiverInfoView;

  /**
   * Kept only so unbind can remove the click listener from the select-receiver text.
   */
  private View tvSelectReceiverView;

  /**
   * Every lookup here is required, so a layout missing any id fails with an error naming the field
   * from the description string.
   */
  @UiThread
  public CreateOrederActivity_ViewBinding(final CreateOrederActivity target, View source) {
    this.target = target;

    View view;
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvDetailAddress'", TextView.class);
    // Views with a click handler are found untyped, then cast for the field, and the raw view is
    // stored so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.rl_receiver_info, "field 'rlReceiverInfo' and method 'onViewClicked'");
    target.rlReceiverInfo = Utils.castView(view, R.id.rl_receiver_info, "field 'rlReceiverInfo'", RelativeLayout.class);
    rlReceiverInfoView = view;
    // Butter Knife's debouncing listener drops a click that follows another too closely, then
    // calls the activity's onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_receiver, "field 'tvSelectReceiver' and method 'onViewClicked'");
    target.tvSelectReceiver = Utils.castView(view, R.id.tv_select_receiver, "field 'tvSelectReceiver'", TextView.class);
    tvSelectReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGoodsQty = Utils.findRequiredViewAsType(source, R.id.tv_goods_qty, "field 'tvGoodsQty'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvIntegralDeduction = Utils.findRequiredViewAsType(source, R.id.tv_integral_deduction, "field 'tvIntegralDeduction'", TextView.class);
    target.llIntegralDeduction = Utils.findRequiredViewAsType(source, R.id.ll_integral_deduction, "field 'llIntegralDeduction'", LinearLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rbtnWechatPayment = Utils.findRequiredViewAsType(source, R.id.rbtn_wechat_payment, "field 'rbtnWechatPayment'", RadioButton.class);
    target.rbtnAlipayPayment = Utils.findRequiredViewAsType(source, R.id.rbtn_alipay_payment, "field 'rbtnAlipayPayment'", RadioButton.class);
    target.rbtnBalancePayment = Utils.findRequiredViewAsType(source, R.id.rbtn_balance_payment, "field 'rbtnBalancePayment'", RadioButton.class);
    target.rbtnCommissionPayment = Utils.findRequiredViewAsType(source, R.id.rbtn_commission_payment, "field 'rbtnCommissionPayment'", RadioButton.class);
    target.rgPaymentMode = Utils.findRequiredViewAsType(source, R.id.rg_payment_mode, "field 'rgPaymentMode'", RadioGroup.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.btnSubmitOrder = Utils.findRequiredViewAsType(source, R.id.btn_submit_order, "field 'btnSubmitOrder'", Button.class);
    target.rlAutoGroup = Utils.findRequiredViewAsType(source, R.id.rl_auto_group, "field 'rlAutoGroup'", RelativeLayout.class);
    target.switchAutoGroup = Utils.findRequiredViewAsType(source, R.id.switch_auto_group, "field 'switchAutoGroup'", Switch.class);
    target.switchUseIntegral = Utils.findRequiredViewAsType(source, R.id.switch_use_integral, "field 'switchUseIntegral'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, and the null check
    // makes a repeated unbind fail instead of silently passing.
    CreateOrederActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiverName = null;
    target.tvPhoneNumber = null;
    target.tvDetailAddress = null;
    target.rlReceiverInfo = null;
    target.tvSelectReceiver = null;
    target.tvGoodsQty = null;
    target.rvGoods = null;
    target.tvIntegralDeduction = null;
    target.llIntegralDeduction = null;
    target.tvFreight = null;
    target.etRemark = null;
    target.rbtnWechatPayment = null;
    target.rbtnAlipayPayment = null;
    target.rbtnBalancePayment = null;
    target.rbtnCommissionPayment = null;
    target.rgPaymentMode = null;
    target.tvPayAmount = null;
    target.btnSubmitOrder = null;
    target.rlAutoGroup = null;
    target.switchAutoGroup = null;
    target.switchUseIntegral = null;

    // The listeners capture the final target, so removing them drops the views' last hold on the
    // activity after its fields are cleared.
    rlReceiverInfoView.setOnClickListener(null);
    rlReceiverInfoView = null;
    tvSelectReceiverView.setOnClickListener(null);
    tvSelectReceiverView = null;
  }
}
