/*
 * Binds the flContent container of ModifyMemberInfoActivity and routes taps on the confirm button
 * to onViewClicked through a debounced listener. unbind clears both and works only once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class ModifyMemberInfoActivity_ViewBinding implements Unbinder {
  private ModifyMemberInfoActivity target;

  private View confirmView;

  @UiThread
  public ModifyMemberInfoActivity_ViewBinding(final ModifyMemberInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks fl_content or the view there is not a FrameLayout.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    ModifyMemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;

    // Removing the listener drops the button's reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
