/*
 * Connects HomeFragment to its inflated layout. It looks up four required views by id and casts
 * them into the fragment's fields, and it routes clicks on the screen button and the set-top
 * button to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soltefen.user.R;

import me.jessyan.armscomponent.commonres.view.StatusBarHeightView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewIbtnScreen;

  private View viewFabSetTop;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout without any of these views fails at bind time.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.viewStatusBar, "field 'viewStatusBar'", StatusBarHeightView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ibtn_screen, "method 'onViewClicked'");
    viewIbtnScreen = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_set_top, "method 'onViewClicked'");
    viewFabSetTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails loudly instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.rlTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops their references to the fragment.
    viewIbtnScreen.setOnClickListener(null);
    viewIbtnScreen = null;
    viewFabSetTop.setOnClickListener(null);
    viewFabSetTop = null;
  }
}
