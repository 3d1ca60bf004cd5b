/*
 * Binds PromotionStatisticsActivity's refresh layout and list view from the given root, and unbind
 * nulls them and can run only once. tvTotal is not set here, because the activity takes it from
 * its inflated header.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltefen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionStatisticsActivity_ViewBinding implements Unbinder {
  private PromotionStatisticsActivity target;

  @UiThread
  public PromotionStatisticsActivity_ViewBinding(PromotionStatisticsActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different type makes this lookup throw.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionStatisticsActivity target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
