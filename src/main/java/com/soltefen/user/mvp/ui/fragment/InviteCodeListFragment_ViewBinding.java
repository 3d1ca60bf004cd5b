/*
 * Connects InviteCodeListFragment to its layout by finding the refresh layout and the list by id.
 * There are no click bindings, and unbind clears both fields and may run only once.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltefen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteCodeListFragment_ViewBinding implements Unbinder {
  private InviteCodeListFragment target;

  @UiThread
  public InviteCodeListFragment_ViewBinding(InviteCodeListFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, so an unsuitable layout fails as soon as
    // it is bound.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCodeListFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
