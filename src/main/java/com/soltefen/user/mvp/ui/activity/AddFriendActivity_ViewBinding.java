/*
 * Wires an AddFriendActivity to its layout: the constructor looks up three views into the
 * activity's fields and routes taps on the send button to onViewClicked, and unbind reverses both
 * so the activity's views can be released.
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

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  private View viewSend;

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.etRemarkName = Utils.findRequiredViewAsType(source, R.id.et_remark_name, "field 'etRemarkName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    viewSend = view;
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
    AddFriendActivity target = this.target;
    // Because target is cleared just after this check, a second unbind call reaches the check with
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvTextCount = null;
    target.etRemarkName = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
