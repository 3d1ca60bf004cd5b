/*
 * Binds five required views of the goods list layout into the activity's fields, and unbind clears
 * those same five fields again, which it allows only once.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltefen.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it back to null; a null value is how unbind knows the
   * bindings were already cleared.
   */
  private GoodsListActivity activity;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity activity, View view) {
    this.activity = activity;
    // Each lookup is required: a missing id, or a view of a different class, throws while binding,
    // and the string names the field in that error.
    activity.rlSearch = Utils.findRequiredViewAsType(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    activity.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditText.class);
    activity.ivClearSearch = Utils.findRequiredViewAsType(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity activity = this.activity;
    if (activity == null) {
      // A second unbind call fails loudly here instead of doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.activity = null;

    activity.rlSearch = null;
    activity.etSearch = null;
    activity.ivClearSearch = null;
    activity.refreshLayout = null;
    activity.recyclerView = null;
  }
}
