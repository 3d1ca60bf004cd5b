/*
 * Fills HisGiftActivity's tabLayout and viewPager fields with views found under the given root,
 * and sets them back to null on unbind.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soltefen.user.R;

public class HisGiftActivity_ViewBinding implements Unbinder {
  private HisGiftActivity target;

  @UiThread
  public HisGiftActivity_ViewBinding(HisGiftActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, so the activity never
    // runs with these fields null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisGiftActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
