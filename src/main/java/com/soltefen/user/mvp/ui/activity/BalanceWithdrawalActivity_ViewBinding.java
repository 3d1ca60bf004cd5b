/*
 * Connects BalanceWithdrawalActivity to its layout. Six views are looked up by id and stored in
 * the activity. The source, name and type rows and the submit button each get a debouncing click
 * listener that calls onViewClicked with the clicked view. unbind nulls the six fields, removes
 * the four listeners, and throws when called a second time.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class BalanceWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the binding as released.
   */
  private BalanceWithdrawalActivity target;

  /**
   * This field and the three after it keep the four clickable views so unbind can detach their
   * listeners.
   */
  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public BalanceWithdrawalActivity_ViewBinding(final BalanceWithdrawalActivity target,
      View source) {
    this.target = target;

    View view;
    target.etWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_amount, "field 'etWithdrawalAmount'", EditText.class);
    // Looks the view up once and then casts it, because this view is both a bound field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_selece_withdrawal_source, "field 'tvSeleceWithdrawalSource' and method 'onViewClicked'");
    target.tvSeleceWithdrawalSource = Utils.castView(view, R.id.tv_selece_withdrawal_source, "field 'tvSeleceWithdrawalSource'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked choose a branch by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName' and method 'onViewClicked'");
    target.tvRealName = Utils.castView(view, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_type, "field 'tvWithdrawalType' and method 'onViewClicked'");
    target.tvWithdrawalType = Utils.castView(view, R.id.tv_withdrawal_type, "field 'tvWithdrawalType'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account and hint views are display-only, so they get no listener.
    target.tvWithdrawalAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_account, "field 'tvWithdrawalAccount'", TextView.class);
    target.tvWithdrawalHint = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_hint, "field 'tvWithdrawalHint'", TextView.class);
    // The submit button only handles clicks and is not stored in a field of the activity.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops rapid repeat taps, so one tap starts one validation and
        // password popup.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceWithdrawalActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWithdrawalAmount = null;
    target.tvSeleceWithdrawalSource = null;
    target.tvRealName = null;
    target.tvWithdrawalType = null;
    target.tvWithdrawalAccount = null;
    target.tvWithdrawalHint = null;

    // Removing each listener releases the anonymous class that holds the activity.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
