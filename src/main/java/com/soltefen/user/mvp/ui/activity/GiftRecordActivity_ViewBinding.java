/*
 * Assigns GiftRecordActivity's tabLayout and viewPager fields from the source view by id, with
 * findRequiredViewAsType checking each view's type, and unbind sets both back to null. A second
 * unbind throws IllegalStateException because target is cleared on the first call.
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

public class GiftRecordActivity_ViewBinding implements Unbinder {
    private GiftRecordActivity target;

    @UiThread
    public GiftRecordActivity_ViewBinding(GiftRecordActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source,
                R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source,
                R.id.viewPager, "field 'viewPager'", ViewPager.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GiftRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that repeated unbind calls are caught by the check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

    }
}
