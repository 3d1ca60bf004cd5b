/*
 * Connects AddReceiveAddressActivity to its layout: five views are assigned to the activity's
 * fields, and the area label, contact link and save button each get a debounced click listener
 * that calls onViewClicked with the tapped view. unbind clears the fields and detaches the three
 * listeners, and throws if called a second time.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class AddReceiveAddressActivity_ViewBinding implements Unbinder {
  private AddReceiveAddressActivity target;

  private View viewArea;

  private View viewContact;

  private View viewSave;

  @UiThread
  public AddReceiveAddressActivity_ViewBinding(final AddReceiveAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'etReceiverName'", EditText.class);
    target.etReceiverPhone = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone, "field 'etReceiverPhone'", EditText.class);
    // The area label is both a field and a click target, so it is found once as a plain view and
    // then cast, with the error text naming both uses.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", Switch.class);
    // The contact link and save button are only click targets, so just the view is kept, for
    // removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_contcat, "method 'onViewClicked'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave = view;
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
    AddReceiveAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReceiverName = null;
    target.etReceiverPhone = null;
    target.tvArea = null;
    target.etAddress = null;
    target.switchDefault = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity through target.
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
