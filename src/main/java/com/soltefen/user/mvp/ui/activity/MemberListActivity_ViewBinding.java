/*
 * Binds MemberListActivity's six view fields from the given root. Clicks on the add-friend button
 * and the clear-search icon are routed, through debouncing listeners, to the activity's single
 * onViewClicked. unbind nulls those fields, removes both listeners through the views kept here,
 * and throws IllegalStateException if called a second time.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  /**
   * Kept so unbind can still reach this view's listener after btnAddFirend on the activity has
   * been nulled.
   */
  private View addFriendView;

  /**
   * Same role as addFriendView, for the clear-search icon.
   */
  private View clearSearchView;

  /**
   * Every id here must exist in source, or its lookup throws. The two clickable views are found
   * untyped, cast into their fields, and then given listeners.
   */
  @UiThread
  public MemberListActivity_ViewBinding(MemberListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_firend, "field 'btnAddFirend' and method 'onViewClicked'");
    target.btnAddFirend = Utils.castView(view, R.id.btn_add_firend, "field 'btnAddFirend'", Button.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * this.target is cleared first, so a repeated call fails the null check instead of touching
   * views that are already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddFirend = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.ivClearSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    addFriendView.setOnClickListener(null);
    addFriendView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
  }
}
