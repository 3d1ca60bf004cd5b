/*
 * Binds AddPhraseActivity's toolbar title, content field and length counter from its layout and
 * sends taps on the complete button to onViewClicked; unbind clears those fields and the listener.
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

public class AddPhraseActivity_ViewBinding implements Unbinder {
  private AddPhraseActivity target;

  private View viewComplete;

  @UiThread
  public AddPhraseActivity_ViewBinding(final AddPhraseActivity target, View source) {
    this.target = target;

    View view;
    target.publicToolbarTitle = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'publicToolbarTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentLenght = Utils.findRequiredViewAsType(source, R.id.tv_content_lenght, "field 'tvContentLenght'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    viewComplete = view;
    // The debouncing listener ignores further taps until the main thread has run the pending one,
    // so a fast double tap reaches onViewClicked once.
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
    AddPhraseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbarTitle = null;
    target.etContent = null;
    target.tvContentLenght = null;

    // Removing the listener drops the anonymous listener's reference to the activity, held through
    // the final target parameter.
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
