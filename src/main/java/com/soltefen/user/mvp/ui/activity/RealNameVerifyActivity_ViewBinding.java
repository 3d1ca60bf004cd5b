/*
 * Binds the real-name verification screen's views to fields of a RealNameVerifyActivity and routes
 * clicks on the ID-type text, both photo images and the submit button to its single
 * onViewClicked(View) handler, where the view id decides the action. The constructor looks up each
 * view by id in the source view, casts it to the field's type and keeps the four clickable views
 * so unbind can detach their listeners later. unbind is meant to run once: it nulls the target,
 * every bound field and each stored view, and throws IllegalStateException on a second call.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

/**
 * RealNameVerifyActivity  ButterKnifee 自动生成的辅助类
 */
public class RealNameVerifyActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private RealNameVerifyActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; the submit button has no
   * field on the activity at all.
   */
  private View viewIdType;
  private View viewFrontPhoto;
  private View viewReversePhoto;
  private View viewSubmit;

  @UiThread
  public RealNameVerifyActivity_ViewBinding(final RealNameVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if the id is missing from the layout or the view
    // has another type, rather than leaving a null field for later.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_id_type, "field 'tvIdType' and method 'onViewClicked'");
    target.tvIdType = Utils.castView(view, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    viewIdType = view;
    // The debouncing listener ignores a repeat click until the current one has been handled, so
    // one quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_front_photo, "field 'ivFrontPhoto' and method 'onViewClicked'");
    target.ivFrontPhoto = Utils.castView(view, R.id.iv_front_photo, "field 'ivFrontPhoto'", ImageView.class);
    viewFrontPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reverse_photo, "field 'ivReversePhoto' and method 'onViewClicked'");
    target.ivReversePhoto = Utils.castView(view, R.id.iv_reverse_photo, "field 'ivReversePhoto'", ImageView.class);
    viewReversePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here; the activity receives no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    RealNameVerifyActivity target = this.target;
    // Reading into a local first lets the method null this.target before clearing the fields, so
    // any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.tvIdType = null;
    target.etIdNumber = null;
    target.ivFrontPhoto = null;
    target.ivReversePhoto = null;

    viewIdType.setOnClickListener(null);
    viewIdType = null;
    viewFrontPhoto.setOnClickListener(null);
    viewFrontPhoto = null;
    viewReversePhoto.setOnClickListener(null);
    viewReversePhoto = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
