/*
 * Shows a user's profile card with a collapsing header, tabs and a pager, plus chat, gift and call
 * actions when the profile is not the signed-in user's own. initData reads the userId and imId
 * extras, lays out the app bar, tabs and pager, and then asks the presenter for the member info.
 * showMemberInfo stores the result in memberInfo, and every click and menu action waits for that
 * field to be set. The presenter calls back through the view methods below to show gifts, price
 * confirmations, a no-balance notice, loading state and the chat screen. Edits made elsewhere
 * arrive either as an event-bus update or as an activity result, and both refresh the same view.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.UserComponent;
import com.soltefen.user.mvp.contract.MemberInfoContract;
import com.soltefen.user.mvp.presenter.MemberInfoPresenter;
import com.soltefen.user.mvp.ui.fragment.MemberInfoFragment;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonres.entity.TabEntity;
import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonres.view.AppBarStateChangeListener;
import me.jessyan.armscomponent.commonres.view.DrawableCenterButton;
import me.jessyan.armscomponent.commonres.view.GiftSelectView;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicConfirmDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoBalanceDialog;
import me.jessyan.armscomponent.commonres.view.popup.GiftSelectPopup;
import me.jessyan.armscomponent.commonsdk.entity.GiftBean;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;

import org.simple.eventbus.Subscriber;

/**
 * 用户名片
 */
@Route(path = "/user/MemberInfoActivity")
public class MemberInfoActivity extends BaseActivity<MemberInfoPresenter> implements MemberInfoContract.MemberView {

  @BindView(R2.id.iv_header_bg)
  NiceImageView ivHeaderBg;
  @BindView(R2.id.iv_arrow_back)
  ImageView ivArrowBack;
  @BindView(R2.id.tv_user_sn)
  TextView tvUserSn;
  @BindView(R2.id.tv_nickname)
  TextView tvNickname;
  @BindView(R2.id.tv_remark_name)
  TextView tvRemarkName;
  @BindView(R2.id.tv_age)
  TextView tvAge;
  @BindView(R2.id.tv_address)
  TextView tvAddress;
  @BindView(R2.id.tabLayout)
  CommonTabLayout tabLayout;
  @BindView(R2.id.viewPager)
  ViewPager viewPager;

  @BindView(R2.id.btn_chat)
  Button btnChat;
  @BindView(R2.id.btn_follow)
  Button btnFollow;
  @BindView(R2.id.btn_give_gift)
  Button btnGiveGift;
  @BindView(R2.id.btn_voice_chat)
  DrawableCenterButton btnVoiceChat;
  @BindView(R2.id.btn_video_chat)
  DrawableCenterButton btnVideoChat;
  @BindView(R2.id.appBarLayout)
  AppBarLayout appBarLayout;
  @BindView(R2.id.public_toolbar_title)
  TextView publicToolbarTitle;
  @BindView(R2.id.public_toolbar)
  Toolbar publicToolbar;
  @BindView(R2.id.collapsingToolbarLayout)
  CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R2.id.ll_bottom_chat)
  LinearLayout llBottomChat;
  @BindView(R2.id.ll_action)
  LinearLayout llAction;

  /**
   * Only one of editMenuItem and moreMenuItem is set, depending on whose profile this is. Both
   * stay null until the menu is created, which is why the app-bar listener checks them for null.
   */
  private MenuItem editMenuItem;
  private MenuItem moreMenuItem;

  private Context context;
  private MemberInfoFragment memberInfoFragment;
  private LoadingDialog loadingDialog;

  /**
   * Defaults to 0 when the extra is missing. Comparing it with the signed-in user's id decides the
   * title, the bottom bar and which menu is inflated.
   */
  private long userId;
  /**
   * start only puts "userId", so this is null unless the caller adds an "imId" extra; it is passed
   * to requestMemberInfo as it is.
   */
  private String imId;
  /**
   * Null until showMemberInfo runs, and clicks and menu actions do nothing until then.
   */
  private UserInfo memberInfo;
  public static void start(Context context, long userId) {
    Intent intent = new Intent(context, MemberInfoActivity.class);
    Bundle bundle = new Bundle();
    bundle.putLong("userId", userId);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    UserComponent
            .builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_member_info;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Stored before setupAppBar, which reads the status bar height through this context.
    context = this;
    Bundle bundle = getIntent().getExtras();
    if (null != bundle) {
      userId = bundle.getLong("userId");
      imId = bundle.getString("imId");
    }
    StatusBarUtils.setTransparent(this);
    setupAppBar();
    initTabs();
    // The pager gets its adapter here, before any member info exists. The fragment receives data
    // later, in showMemberInfo.
    initFragment();
    // Another user's profile: show the chat and action bars, and leave room under the pager so the
    // bottom bar does not cover the last content.
    if (userId != LoginUtils.getInstance().getUserId()) {
      llBottomChat.setVisibility(View.VISIBLE);
      llAction.setVisibility(View.VISIBLE);
      CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
      // 布局前 getHeight 为 0, 先测量底部栏
      llBottomChat.measure(0, 0);
      // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the bar's natural
      // height. For example, a 56 px bar gives the pager a 56 px bottom margin.
      params.bottomMargin = llBottomChat.getMeasuredHeight();
      setTitle(R.string.user_user_info);
    } else {
      setTitle(R.string.user_my_info);
    }
    // Runs last, so that the views its callbacks fill are already set up.
    mPresenter.requestMemberInfo(userId, imId);
  }

  private void setupAppBar() {
    // The status bar is made transparent above, so the toolbar is pushed down by the status bar
    // height to keep its content below it.
    publicToolbar.setPadding(publicToolbar.getPaddingLeft(), publicToolbar.getPaddingTop() + StatusBarUtils.getStatusBarHeight(context),
            publicToolbar.getPaddingRight(), publicToolbar.getPaddingBottom());
    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
        if (state == State.EXPANDED) {//展开状态
          publicToolbarTitle.setVisibility(View.INVISIBLE);
          ivArrowBack.setImageResource(R.drawable.ic_arrow_back_white);
        } else if (state == State.COLLAPSED) {//折叠状态
          publicToolbarTitle.setVisibility(View.VISIBLE);
          ivArrowBack.setImageResource(R.drawable.ic_arrow_back_black);
        } else {//中间状态
          publicToolbarTitle.setVisibility(View.INVISIBLE);
          ivArrowBack.setImageResource(R.drawable.ic_arrow_back_white);
        }
        // The edit and more icons turn black only when the header is fully collapsed. In the
        // expanded and in-between states they stay white, matching the back arrow.
        if (null != editMenuItem) {
          editMenuItem.setIcon(state == State.COLLAPSED ?
                  R.mipmap.menu_edit_black : R.mipmap.menu_edit_white);
        }
        if (null != moreMenuItem) {
          moreMenuItem.setIcon(state == State.COLLAPSED ?
                  R.mipmap.menu_more_black : R.mipmap.menu_more_white);
        }
      }
    });
  }

  /**
   * Three tab titles are set, while the adapter installed in initFragment holds a single page.
   */
  private void initTabs() {
    ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
    tabEntityList.add(new TabEntity("资料"));
    tabEntityList.add(new TabEntity("动态"));
    tabEntityList.add(new TabEntity("相册"));
    tabLayout.setTabData(tabEntityList);
    tabLayout.setOnTabSelectListener(tabSelectListener);
  }

  /**
   * This listener and pageChangeListener mirror each other, so a tab tap moves the pager and a
   * page swipe moves the tab highlight.
   */
  OnTabSelectListener tabSelectListener  = new OnTabSelectListener() {
    @Override
    public void onTabSelect(int position) {
      viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
  };
  ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  private void initFragment() {
    memberInfoFragment = MemberInfoFragment.newInstance();
    viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, Collections.<Fragment>singletonList(memberInfoFragment)));
    viewPager.addOnPageChangeListener(pageChangeListener);
  }

  /**
   * All of these buttons are ignored until showMemberInfo has stored a profile, so no action runs
   * on a null memberInfo.
   */
  @OnClick({R2.id.tv_remark_name, R2.id.btn_chat, R2.id.btn_follow, R2.id.btn_give_gift,
          R2.id.btn_voice_chat, R2.id.btn_video_chat})
  public void onViewClicked(View view) {
    if (null == memberInfo) {
      return;
    }
    int viewId = view.getId();
    if (viewId == R.id.tv_remark_name) {
      // The cast relies on context being this activity, which initData sets.
      ModifyMemberInfoActivity.startWithMemberInfo((Activity) context, R.string.user_modify_remark_name, memberInfo);
    } else if (viewId == R.id.btn_chat) {
      Bundle bundle = new Bundle();
      bundle.putString("imId", memberInfo.getImId());
      // Opens the chat directly with the profile's IM id, without the payment check that the voice
      // and video buttons go through.
      ArmsRouter.navigation(context, "/im/ChatActivity", bundle);
    } else if (viewId == R.id.btn_follow) {

    } else if (viewId == R.id.btn_give_gift) {
      // The presenter loads the gift list and answers through showGiftDialog.
      mPresenter.loadGifts();
    } else if (viewId == R.id.btn_voice_chat) {
      // 1 语音, 2 视频 (showChatConfirmDialog 按此显示)
      mPresenter.checkPayment(memberInfo.getImId(), 1);
    } else if (viewId == R.id.btn_video_chat) {
      mPresenter.checkPayment(memberInfo.getImId(), 2);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Your own profile gets the edit menu, and anyone else's gets the more menu. Returning true
    // lets the menu show.
    if (userId == LoginUtils.getInstance().getUserId()) {
      getMenuInflater().inflate(R.menu.menu_edit, menu);
      editMenuItem = menu.findItem(R.id.item_edit);
    } else {
      getMenuInflater().inflate(R.menu.menu_more, menu);
      moreMenuItem = menu.findItem(R.id.item_more);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Both items act only after memberInfo has loaded. Every item is reported as handled by
    // returning true.
    if (itemId == R.id.item_edit) {
      if (null != memberInfo) {
        EditMemberInfoActivity.start(this);
      }
    } else if (itemId == R.id.item_more) {
      if (null != memberInfo) {
        showItemMorePopupWindow(publicToolbar);
      }
    } else if (itemId == android.R.id.home) {
      onBackPressed();
    }
    return true;
  }

  public void showItemMorePopupWindow(View view) {
  }

  /**
   * Called through the event bus with the tag shown, and reuses showMemberInfo so that an update
   * shows up exactly like a fresh load.
   */
  @Subscriber(tag = "userupdate_user_info")
  public void refreshMemberInfo(UserInfo memberInfo) {
    showMemberInfo(memberInfo);
  }


  @Override
  public void showMemberInfo(UserInfo memberInfo) {
    // Saving the profile here is what enables the click and menu handlers.
    this.memberInfo = memberInfo;
    ImageLoader.loadImage(context, memberInfo.getAvatarUrl(), ivHeaderBg);
    tvNickname.setText(memberInfo.getNickname());
    collapsingToolbarLayout.setTitle(memberInfo.getNickname());
    // The remark name is shown in parentheses, for example "(Tom)"; without one the hint shows.
    tvRemarkName.setText(TextUtils.isEmpty(memberInfo.getRemarkName()) ? "" : String.format("(%s)", memberInfo.getRemarkName()));
    // A sex of 0 leaves the age badge background as it is, 2 selects the girl background, and any
    // other value selects the boy background.
    if (memberInfo.getSex() != 0) {
      tvAge.setBackgroundResource(memberInfo.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
    }
    tvAge.setText(String.valueOf(memberInfo.getAge()));
    tvAddress.setText(memberInfo.getAddress());
    // Passes the profile on to the single page created in initFragment.
    memberInfoFragment.setData(memberInfo);
  }


  /**
   * Created on the first showGiftDialog call and then reused. Later calls only show it again, and
   * their gifts argument is not passed to it.
   */
  private GiftSelectPopup giftSelectPopup;
  @Override
  public void showGiftDialog(List<GiftBean> gifts) {
    if (giftSelectPopup == null) {
      giftSelectPopup = new GiftSelectPopup(context, gifts,
              new GiftSelectView.OnGiftSelectListener() {
                @Override
                public void onSend(int available, GiftBean gift) {
                  giftSelectPopup.dismissPopup();
                  mPresenter.sendGift(memberInfo.getImId(), gift, available);
                }

                @Override
                public void onGiftRecordClick() {
                  giftSelectPopup.dismissPopup();
                  GiftRecordActivity.start(context, 2);
                }

                @Override
                public void onClose() {
                  giftSelectPopup.dismissPopup();
                }
              });
    }
    giftSelectPopup.showPopup(getWindow().getDecorView());
  }

  @Override
  public void showChatConfirmDialog(int type, float price, String content) {
    // %.0f rounds the price to a whole number of coins: 10.0 shows as "10" and 2.6 as "3". A type
    // of 1 reads as voice, and any other type as video.
    new PublicConfirmDialog().setTitle("温馨提示")
            .setMessage(String.format("是否发起%s聊天，%.0f金币/分钟\n(未接通不扣金币)", type == 1 ? "语音" : "视频", price))
            .setPositiveButton("确定", new PublicConfirmDialog.OnButtonClickListener() {
              @Override
              public void onClick(DialogFragment dialogFragment, View view) {
                dialogFragment.dismiss();
                // The content comes from the presenter and is sent back to it unchanged, together
                // with the same type, only after the user confirms.
                mPresenter.sendImMessage(memberInfo.getImId(), type, content);
              }
            }).setNegativeButton("取消", new PublicConfirmDialog.OnButtonClickListener() {
      @Override
      public void onClick(DialogFragment dialogFragment, View view) {
        dialogFragment.dismiss();
      }
    }).show(getSupportFragmentManager(), "PublicConfirmDialog");
  }

  @Override
  public void showNoBalanceDialog() {
    new PublicNoBalanceDialog().show(getSupportFragmentManager(), "noBalanceDialog");
  }

  @Override
  public void startChat(String imId) {
    Bundle bundle = new Bundle();
    bundle.putString("imId", imId);
    ArmsRouter.navigation(context, "/im/ChatActivity", bundle);
  }

  /**
   * The dialog is created on first use and kept, so later show and hide calls act on the same
   * instance.
   */
  private void toggleLoading(boolean show) {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
      loadingDialog.setTitle(R.string.public_loading);
    }
    if (show) {
      loadingDialog.show();
    } else {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void showLoading() {
    toggleLoading(true);
  }

  @Override
  public void hideLoading() {
    toggleLoading(false);
  }

  @Override
  public void showMessage(@NonNull String message) {
    // Empty messages are dropped instead of showing an empty toast.
    if (!TextUtils.isEmpty(message)) {
      ToastUtils.showShort(message);
    }
  }

  @Override
  public void killMyself() {
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results are handled. Request code 515 reloads the profile with the same
    // userId and imId as the first request.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      case 515:
        mPresenter.requestMemberInfo(userId, imId);
        break;
    }
  }
}
