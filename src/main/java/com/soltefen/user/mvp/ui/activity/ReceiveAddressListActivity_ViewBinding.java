package com.soltefen.user.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ReceiveAddressListActivity  ButterKnifee 自动生成的辅助类
 */
public class ReceiveAddressListActivity_ViewBinding implements Unbinder {

  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  private ReceiveAddressListActivity target;

  /**
   * The add button has no field on the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View viewAddAddress;

  @UiThread
  public ReceiveAddressListActivity_ViewBinding(final ReceiveAddressListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'onViewClicked'");
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, matching the activity's single-button handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAddressListActivity target = this.target;
    // A repeated unbind throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
  }
}
