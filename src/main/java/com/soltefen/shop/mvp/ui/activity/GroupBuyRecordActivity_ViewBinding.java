/*
 * Binds eight required views of the record screen into the activity's fields, each found under the
 * root view and checked for its expected class. unbind nulls all eight, and the activity reference
 * doubles as the cleared flag, so unbind can run only once.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltefen.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupBuyRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated call is detected.
   */
  private GroupBuyRecordActivity activity;

  @UiThread
  public GroupBuyRecordActivity_ViewBinding(GroupBuyRecordActivity activity, View view) {
    this.activity = activity;
    // Each required lookup throws when its id is missing or the view has another class; the string
    // names the field in that error.
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvBingoNum = Utils.findRequiredViewAsType(view, R.id.tv_bingo_num, "field 'tvBingoNum'", TextView.class);
    activity.tvNoBingoNum = Utils.findRequiredViewAsType(view, R.id.tv_no_bingo_num, "field 'tvNoBingoNum'", TextView.class);
    activity.tvAutoStatus = Utils.findRequiredViewAsType(view, R.id.tv_auto_status, "field 'tvAutoStatus'", TextView.class);
    activity.switchAutoStatus = Utils.findRequiredViewAsType(view, R.id.switch_auto_status, "field 'switchAutoStatus'", Switch.class);
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The binding order does not matter, because all eight fields are set before initData runs;
    // initData hides llHeader for type 2.
    activity.llHeader = Utils.findRequiredViewAsType(view, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyRecordActivity activity = this.activity;
    // A second unbind throws here instead of running again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so any later unbind call hits the guard.
    this.activity = null;

    activity.tvTitle = null;
    activity.tvBingoNum = null;
    activity.tvNoBingoNum = null;
    activity.tvAutoStatus = null;
    activity.switchAutoStatus = null;
    activity.recyclerView = null;
    activity.refreshLayout = null;
    activity.llHeader = null;
  }
}
