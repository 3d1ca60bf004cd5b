/*
 * Finds the new password, confirm password and ID card inputs of ModifyPaymentPasswordActivity and
 * assigns them to its fields. It also routes confirm-button taps to onViewClicked. Every lookup is
 * required, so a wrong id or view type throws in the constructor. unbind nulls the fields and the
 * listener, and throws IllegalStateException if called twice.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class ModifyPaymentPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPaymentPasswordActivity target;

  private View confirmView;

  @UiThread
  public ModifyPaymentPasswordActivity_ViewBinding(final ModifyPaymentPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    // The field is required, so a layout without et_id_card fails at bind time.
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    // The debounced listener ignores a tap that arrives right after another, so a quick double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPaymentPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.etIdCard = null;

    // Removing the listener drops the button's reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
