/*
 * Binds the amount field, the recharge button and the payment-method text of a RechargeActivity,
 * and sends clicks on the button and the method text to its onViewClicked(View), where the view id
 * picks the action. The two clickable views are kept so unbind can remove their listeners; unbind
 * clears the target, all three fields and both stored views, and throws IllegalStateException if
 * it is called twice.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

/**
 * RechargeActivity  ButterKnifee 自动生成的辅助类
 */
public class RechargeActivity_ViewBinding implements Unbinder {

  private RechargeActivity target;

  /**
   * These are kept only for unbind, which still needs the views after the activity's fields have
   * been set to null.
   */
  private View viewRecharge;
  private View viewRechargeType;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if the id is missing or the view has another
    // type.
    target.etRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'etRechargeMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    viewRecharge = view;
    // The debouncing listener ignores a repeat click until the current one has been handled, so a
    // quick double tap does not submit the recharge twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_type, "field 'tvRechargeType' and method 'onViewClicked'");
    target.tvRechargeType = Utils.castView(view, R.id.tv_recharge_type, "field 'tvRechargeType'", TextView.class);
    viewRechargeType = view;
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
    RechargeActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRechargeMoney = null;
    target.btnRecharge = null;
    target.tvRechargeType = null;

    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewRechargeType.setOnClickListener(null);
    viewRechargeType = null;
  }
}
