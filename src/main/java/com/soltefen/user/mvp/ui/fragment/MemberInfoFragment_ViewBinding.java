/*
 * Connects MemberInfoFragment to its inflated layout. The constructor looks up each bound view by
 * id, stores it in the fragment's field and routes clicks on tv_more_gift to onViewClicked; unbind
 * later clears all of these. It must be built after the layout is inflated and unbound at most
 * once.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class MemberInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private MemberInfoFragment target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View moreGiftView;

    @UiThread
    public MemberInfoFragment_ViewBinding(final MemberInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted string names the field in that error.
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
        target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
        target.tvAppointmentMethod = Utils.findRequiredViewAsType(source, R.id.tv_appointment_method, "field 'tvAppointmentMethod'", TextView.class);
        target.tvAppearance = Utils.findRequiredViewAsType(source, R.id.tv_appearance, "field 'tvAppearance'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_title, "field 'tvGiftTitle'", TextView.class);
        target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_more_gift, "method 'onViewClicked'");
        moreGiftView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap opens the gift screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MemberInfoFragment target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeight = null;
        target.tvArea = null;
        target.tvWeight = null;
        target.tvMaritalStatus = null;
        target.tvConstellation = null;
        target.tvAppointmentMethod = null;
        target.tvAppearance = null;
        target.tvSignature = null;
        target.tvGiftTitle = null;
        target.rvGift = null;

        // Removing the listener drops its captured reference to the fragment along with the view.
        moreGiftView.setOnClickListener(null);
        moreGiftView = null;
    }
}
