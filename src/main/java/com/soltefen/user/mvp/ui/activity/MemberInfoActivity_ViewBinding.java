/*
 * Connects the member-detail screen's views to fields of a MemberInfoActivity and later releases
 * them. The constructor finds each view in the given root by id, casts it to the field's type and
 * stores it on the activity. Six of those views also get a debouncing click listener that forwards
 * to the activity's single onViewClicked handler, and each of those views is kept in a private
 * field here. unbind must be called once, after construction: it nulls the activity's view fields
 * and detaches those six listeners, and a second call throws IllegalStateException.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.soltefen.user.R;
import com.shehuan.niv.NiceImageView;

import me.jessyan.armscomponent.commonres.view.DrawableCenterButton;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private MemberInfoActivity target;

  /**
   * This field and the five below hold the clickable views, so unbind can remove their listeners
   * after it has already nulled the activity's own fields.
   */
  private View remarkNameView;

  private View chatView;

  private View followView;

  private View giveGiftView;

  private View voiceChatView;

  private View videoChatView;

  /**
   * Must run on the UI thread. Each findRequiredView lookup throws if its id is absent from
   * source, and the quoted field description goes into the error, so the layout must contain every
   * id used here.
   */
  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It is first looked up untyped, so the same instance can be
    // cast into the activity field and also given a listener.
    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", NiceImageView.class);
    target.tvUserSn = Utils.findRequiredViewAsType(source, R.id.tv_user_sn, "field 'tvUserSn'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The remark-name text is clickable too. All six listeners call the same onViewClicked, so
    // that method must tell the sources apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_remark_name, "field 'tvRemarkName' and method 'onViewClicked'");
    target.tvRemarkName = Utils.castView(view, R.id.tv_remark_name, "field 'tvRemarkName'", TextView.class);
    remarkNameView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_give_gift, "field 'btnGiveGift' and method 'onViewClicked'");
    target.btnGiveGift = Utils.castView(view, R.id.btn_give_gift, "field 'btnGiveGift'", Button.class);
    giveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArrowBack = Utils.findRequiredViewAsType(source, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    target.publicToolbarTitle = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'publicToolbarTitle'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llBottomChat = Utils.findRequiredViewAsType(source, R.id.ll_bottom_chat, "field 'llBottomChat'", LinearLayout.class);
    // The voice and video chat buttons are cast to DrawableCenterButton, so the view with this id
    // must be that type, not a plain Button.
    view = Utils.findRequiredView(source, R.id.btn_voice_chat, "field 'btnVoiceChat' and method 'onViewClicked'");
    target.btnVoiceChat = Utils.castView(view, R.id.btn_voice_chat, "field 'btnVoiceChat'", DrawableCenterButton.class);
    voiceChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video_chat, "field 'btnVideoChat' and method 'onViewClicked'");
    target.btnVideoChat = Utils.castView(view, R.id.btn_video_chat, "field 'btnVideoChat'", DrawableCenterButton.class);
    videoChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The activity reference is cleared before anything else, so any second call hits the null check
   * and throws instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // itself is still referenced.
    target.ivHeaderBg = null;
    target.tvUserSn = null;
    target.tvAge = null;
    target.tvAddress = null;
    target.tvNickname = null;
    target.tvRemarkName = null;
    target.llAction = null;
    target.btnChat = null;
    target.btnFollow = null;
    target.btnGiveGift = null;
    target.ivArrowBack = null;
    target.publicToolbarTitle = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.publicToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llBottomChat = null;
    target.btnVoiceChat = null;
    target.btnVideoChat = null;

    // Listeners are removed through the stored views because the matching activity fields were
    // nulled above. Each anonymous listener captured the activity when the constructor ran.
    remarkNameView.setOnClickListener(null);
    remarkNameView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    followView.setOnClickListener(null);
    followView = null;
    giveGiftView.setOnClickListener(null);
    giveGiftView = null;
    voiceChatView.setOnClickListener(null);
    voiceChatView = null;
    videoChatView.setOnClickListener(null);
    videoChatView = null;
  }
}
