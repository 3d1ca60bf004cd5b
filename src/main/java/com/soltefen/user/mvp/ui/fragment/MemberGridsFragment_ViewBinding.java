/*
 * Connects MemberGridsFragment to its layout by finding the refresh layout, the grid, the search
 * box and the clear icon by id. unbind clears all four fields and may run only once.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltefen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberGridsFragment_ViewBinding implements Unbinder {
  private MemberGridsFragment target;

  @UiThread
  public MemberGridsFragment_ViewBinding(MemberGridsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGridsFragment target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.etSearch = null;
    target.ivClearSearch = null;
  }
}
