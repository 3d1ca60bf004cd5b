/*
 * Connects CardManagementActivity's views and add button. The constructor looks up each required
 * view in source by id, stores it in the activity's field and routes btn_add clicks to
 * onViewClicked; unbind reverses all of this. Calling unbind a second time throws
 * IllegalStateException because target is null after the first call.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.soltefen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardManagementActivity_ViewBinding implements Unbinder {
    private CardManagementActivity target;
    /**
     * Kept so unbind can detach the click listener from the add button.
     */
    private View view4;

    @UiThread
    public CardManagementActivity_ViewBinding(final CardManagementActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view4 = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so
        // onViewClicked runs once per burst.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardManagementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a second unbind hits the check above.
        this.target = null;

        target.tabLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        view4.setOnClickListener(null);
        view4 = null;
    }
}
