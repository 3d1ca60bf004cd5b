/*
 * Connects AdviceFeedbackActivity to its inflated layout. The constructor looks up four views by
 * id, stores them in the activity's fields and routes submit-button clicks to onViewClicked.
 * unbind clears those fields and the click listener, and it may run only once per binding.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class AdviceFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private AdviceFeedbackActivity target;

  /**
   * Holds the submit button so unbind can remove its listener.
   */
  private View view2;

  @UiThread
  public AdviceFeedbackActivity_ViewBinding(final AdviceFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if a view is missing or has another type, instead of leaving a null field.
    target.tvWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'tvWechatNumber'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentLenght = Utils.findRequiredViewAsType(source, R.id.tv_content_lenght, "field 'tvContentLenght'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceFeedbackActivity target = this.target;
    // A second unbind throws, because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWechatNumber = null;
    target.etContent = null;
    target.tvContentLenght = null;
    target.rvPicture = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    view2.setOnClickListener(null);
    view2 = null;
  }
}
