/*
 * Connects EditMemberInfoActivity's three fields and three clickable views. The constructor looks
 * up each view in source by id, checks its type, stores it in the activity and routes the clicks
 * of iv_avatar, btn_confirm and btn_quit_login to onViewClicked. unbind clears the fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class EditMemberInfoActivity_ViewBinding implements Unbinder {
    private EditMemberInfoActivity target;

    private View view8;
    private View view9;
    private View view10;

    @UiThread
    public EditMemberInfoActivity_ViewBinding(final EditMemberInfoActivity target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view before it is stored in its own
        // field.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        // iv_avatar is both a bound field and a click target, so a single lookup is cast to
        // ImageView and also receives the listener.
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same onViewClicked, which tells them apart by
                // view id.
                target.onViewClicked(p0);
            }
        });
        target.etNickname = Utils.findRequiredViewAsType(source,
                R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source,
                R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_quit_login, "method 'onViewClicked'");
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMemberInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind throws above.
        this.target = null;

        target.ivAvatar = null;
        target.etNickname = null;
        target.tvPhoneNumber = null;

        // Each stored view drops its listener so it no longer calls into the activity.
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
    }
}
