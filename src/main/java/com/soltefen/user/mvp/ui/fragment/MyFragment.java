/*
 * Builds the account page: the member's avatar, ID, nickname, level, three money figures and four
 * order-count badges, plus a banner ad and many links to other screens. setupFragmentComponent
 * injects the presenter, and initData then takes the cached login user, attaches the badges and
 * starts the banner request. The presenter answers through showUserInfo, finishRefresh and the
 * loading methods. Both pull-to-refresh and a user-update event ask it to load the member again. A
 * failed banner request retries once with a second slot id, and a successfully rendered ad
 * replaces whatever the container holds.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.component.DaggerMyComponent;
import com.soltefen.user.mvp.contract.MyContract;
import com.soltefen.user.mvp.model.entity.MemberInfo;
import com.soltefen.user.mvp.presenter.MyPresenter;
import com.soltefen.user.mvp.ui.activity.AboutUsActivity;
import com.soltefen.user.mvp.ui.activity.BalanceDetailActivity;
import com.soltefen.user.mvp.ui.activity.CardManagementActivity;
import com.soltefen.user.mvp.ui.activity.EditMemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.ModifyPaymentPasswordActivity;
import com.soltefen.user.mvp.ui.activity.PromotionStatisticsActivity;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;
import com.soltefen.user.mvp.ui.activity.ShareQRCodeActivity;
import com.soltefen.user.mvp.ui.activity.VipCentreActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonres.ui.WebviewActivity;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.core.AdManager;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;

import org.simple.eventbus.Subscriber;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The ARouter path lets other modules get this fragment by string without a compile-time
 * dependency on the class.
 */
@Route(path = "/user/MyFragment")
public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.MyView, OnRefreshListener {

    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_commission)
    TextView tvCommission;
    @BindView(R2.id.tv_integral)
    TextView tvIntegral;
    @BindView(R2.id.tv_wait_payment)
    TextView tvWaitPayment;
    @BindView(R2.id.tv_wait_delivery)
    TextView tvWaitDelivery;
    @BindView(R2.id.tv_wait_receive)
    TextView tvWaitReceive;
    @BindView(R2.id.tv_wait_evaluation)
    TextView tvWaitEvaluation;

    /**
     * Created lazily on the first setLoadingVisible call, then reused.
     */
    private LoadingDialog loadingDialog;

    /**
     * Holds either the cached login user or the richer MemberInfo from showUserInfo; while it is
     * null, every bound tap is ignored.
     */
    private UserInfo userInfo;
    /**
     * The four badges are created in initData, so that must run before showUserInfo uses them.
     */
    private Badge badgePayment;
    private Badge badgeDelivery;
    private Badge badgeReceive;
    private Badge badgeEvaluation;


    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.banner_container)
    FrameLayout mBannerContainer;
    private TTAdNative adNative;
    private TTNativeExpressAd bannerAd;

    /**
     * Set whenever a banner load starts; a rendered ad view is added to the container only while
     * it is true.
     */
    private boolean attached = false;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter with this fragment as its view, which must happen before initData or
        // any refresh calls the presenter.
        DaggerMyComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my1, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // This fragment is its own refresh listener, so a pull calls onRefresh.
        refreshLayout.setOnRefreshListener(this);
        // Using the cached user lets the links work before any reload finishes.
        userInfo = LoginUtils.getInstance().getUserInfo();
        // Each badge wraps one order-status TextView and sits at its top-end corner; the final
        // true means the 0, 0 offsets are in dp.
        badgePayment = new QBadgeView(getContext()).bindTarget(tvWaitPayment);
        badgePayment.setBadgeGravity(Gravity.TOP | Gravity.END)
                .setGravityOffset(0, 0, true);

        badgeDelivery = new QBadgeView(getContext()).bindTarget(tvWaitDelivery);
        badgeDelivery.setBadgeGravity(Gravity.TOP | Gravity.END)
                .setGravityOffset(0, 0, true);

        badgeReceive = new QBadgeView(getContext()).bindTarget(tvWaitReceive);
        badgeReceive.setBadgeGravity(Gravity.TOP | Gravity.END)
                .setGravityOffset(0, 0, true);

        badgeEvaluation = new QBadgeView(getContext()).bindTarget(tvWaitEvaluation);
        badgeEvaluation.setBadgeGravity(Gravity.TOP | Gravity.END)
                .setGravityOffset(0, 0, true);

        //创建TTAdNative对象,用于调用广告请求接口
        adNative = AdManager.get().createAdNative(mContext);
        //判断权限
        AdManager.get().requestPermissionIfNecessary(mContext);

        loadBannerAd("YOUR_BANNER_CODE_ID");
    }

    private void loadBannerAd(String codeId) {
        attached = true;
        //创建广告请求参数AdSlot
        float expressWidth = ScreenUtils.getScreenWidth();
        // Requests a single preloaded express banner as wide as the screen in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求Banner广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clears any earlier banner before a retry or before giving up.
                mBannerContainer.removeAllViews();
                //备用广告位只尝试一次
                if (!"YOUR_FALLBACK_BANNER_CODE_ID".equals(codeId)) {
                    // For example, if the primary slot fails, this call repeats with the fallback
                    // id; if that also fails, codeId already equals the fallback id, so no further
                    // request is made.
                    loadBannerAd("YOUR_FALLBACK_BANNER_CODE_ID");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves the container as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                bannerAd = ads.get(0);
                //设置轮播的时间间隔
                bannerAd.setSlideIntervalTime(30 * 1000);
                // The interval above is in milliseconds: 30 * 1000 = 30000, which is thirty
                // seconds.
                bindAdListener(bannerAd);
                // The listener is bound before render because the rendered view is delivered only
                // through onRenderSuccess.
                bannerAd.render();
            }
        });

    }
    private void bindAdListener(TTNativeExpressAd ad) {
        // Only a successful render changes the UI; the click, show and render-failure callbacks
        // are left empty.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Emptying the container first keeps at most one banner view in it.
                mBannerContainer.removeAllViews();
                if (attached) {
                    mBannerContainer.addView(view);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Frees the ad's resources before the fragment itself is torn down.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // The null check covers the case where the bound container field has already been cleared.
        if (mBannerContainer != null && mBannerContainer.getChildCount() > 0) {
            mBannerContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @OnClick({R2.id.iv_avatar, R2.id.tv_nickname, R2.id.tv_vip_level, R2.id.ibtn_setting, R2.id.ll_balance, R2.id.tv_my_balance,
            R2.id.ll_commission, R2.id.ll_integral, R2.id.tv_my_order, R2.id.tv_all_order,
            R2.id.tv_wait_payment, R2.id.tv_wait_delivery, R2.id.tv_wait_receive, R2.id.tv_wait_evaluation,
            R2.id.tv_receive_address, R2.id.tv_card_management, R2.id.tv_group_buy, R2.id.tv_my_consignment,
            R2.id.tv_promotion_statistics, R2.id.tv_contact_service, R2.id.tv_vip_center, R2.id.tv_modify_payment_password,
            R2.id.tv_share_poster, R2.id.tv_about_us, R2.id.tv_privacy, R2.id.tv_agreement})
    public void onViewClicked(View view) {
        // With no user known, every bound view here, including the privacy and agreement links,
        // does nothing.
        if (userInfo == null) {
            return;
        }
        if (view.getId() == R.id.iv_avatar || view.getId() == R.id.tv_nickname) {
            ArmsUtils.startActivity(EditMemberInfoActivity.class);
        } else if (view.getId() == R.id.ibtn_setting) {
            ArmsUtils.startActivity(EditMemberInfoActivity.class);
        } else if (view.getId() == R.id.ll_balance || view.getId() == R.id.tv_my_balance) {
            // Each account row passes its own integer to BalanceDetailActivity.start: 0 for
            // balance, 1 for commission and 4 for integral.
            BalanceDetailActivity.start(mContext, 0);
        } else if (view.getId() == R.id.ll_commission) {
            BalanceDetailActivity.start(mContext, 1);
        } else if (view.getId() == R.id.ll_integral) {
            BalanceDetailActivity.start(mContext, 4);
        } else if (view.getId() == R.id.tv_my_order) {
            ArmsRouter.navigate(mContext, "/shop/MyOrderActivity");
        } else if (view.getId() == R.id.tv_all_order || view.getId() == R.id.tv_wait_payment) {
            ArmsRouter.navigate(mContext, "/shop/MyOrderActivity");
        } else if (view.getId() == R.id.tv_wait_delivery) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            ArmsRouter.navigateWithExtras(mContext, "/shop/MyOrderActivity", bundle);
        } else if (view.getId() == R.id.tv_wait_receive) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 2);
            ArmsRouter.navigateWithExtras(mContext, "/shop/MyOrderActivity", bundle);
        } else if (view.getId() == R.id.tv_wait_evaluation) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 3);
            ArmsRouter.navigateWithExtras(mContext, "/shop/MyOrderActivity", bundle);
        } else if (view.getId() == R.id.tv_receive_address) {
            ArmsUtils.startActivity(ReceiveAddressListActivity.class);
        } else if (view.getId() == R.id.tv_card_management) {
            ArmsUtils.startActivity(CardManagementActivity.class);
        } else if (view.getId() == R.id.tv_group_buy) {
            ArmsRouter.navigate(mContext, "/shop/GroupBuyRecordActivity");
        } else if (view.getId() == R.id.tv_my_consignment) {
            // The consignment row reuses the group-buy record screen and passes type 2 in its
            // extras.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            ArmsRouter.navigateWithExtras(mContext, "/shop/GroupBuyRecordActivity", bundle);
        } else if (view.getId() == R.id.tv_promotion_statistics) {
            ArmsUtils.startActivity(PromotionStatisticsActivity.class);
        } else if (view.getId() == R.id.tv_contact_service) {
            // Opens the customer-service chat page inside the app's web view.
            WebviewActivity.start(mContext, "https://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID&siteToken=YOUR_SITE_TOKEN");
        } else if (view.getId() == R.id.tv_vip_center) {
            ArmsUtils.startActivity(VipCentreActivity.class);
        } else if (view.getId() == R.id.tv_modify_payment_password) {
            ArmsUtils.startActivity(ModifyPaymentPasswordActivity.class);
        } else if (view.getId() == R.id.tv_share_poster) {
            ArmsUtils.startActivity(ShareQRCodeActivity.class);
        } else if (view.getId() == R.id.tv_about_us) {
            ArmsUtils.startActivity(AboutUsActivity.class);
        } else if (view.getId() == R.id.tv_privacy) {
            // The privacy policy and user agreement open in the web view with a fixed title.
            WebviewActivity.startWithTitle(mContext, "隐私政策", "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=account.ys");
        } else if (view.getId() == R.id.tv_agreement) {
            WebviewActivity.startWithTitle(mContext, "用户协议", "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=account.isuser");
        }
    }

    /**
     * Receives user updates posted on the EventBus with this tag, and accepts only those whose id
     * matches the logged-in user.
     */
    @Subscriber(tag = "userupdate_user_info")
    public void onMemberInfoUpdate(UserInfo userInfo) {
        if (userInfo.getId() == LoginUtils.getInstance().getUserId()) {
            this.userInfo = userInfo;
            // The event may carry a plain UserInfo, so the summary is loaded again.
            mPresenter.loadMemberInfo();
        }
    }

    @Override
    public void showUserInfo(MemberInfo userInfo) {
        // Storing the fresh MemberInfo means later taps use the latest data.
        this.userInfo = userInfo;
        ImageLoader.loadAvatar(mContext, userInfo.getAvatarUrl(), ivAvatar);
        // %d needs an integer id, so an id of 1024 shows as "ID：1024".
        tv_user_id.setText(String.format("ID：%d", userInfo.getId()));
        tvNickname.setText(userInfo.getNickname());
        tvVipLevel.setText(userInfo.getLevelName());
        // Each figure is shown with two decimals in the default locale, so 12.5 becomes "12.50".
        tvBalance.setText(String.format("%.2f", userInfo.getBalance()));
        tvCommission.setText(String.format("%.2f", userInfo.getCommission()));
        tvIntegral.setText(String.format("%.2f", userInfo.getIntegral()));

        MemberInfo.OrderQty orderQty = userInfo.getOrderQty();
        // Without order counts, the badges keep whatever they last showed.
        if (orderQty != null) {
            badgePayment.setBadgeNumber(orderQty.getWaitPaymentQty());
            badgeDelivery.setBadgeNumber(orderQty.getWaitDeliveryQty());
            badgeReceive.setBadgeNumber(orderQty.getWaitReceiveQty());
            badgeEvaluation.setBadgeNumber(orderQty.getWaitEvaluatioQty());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh spinner keeps turning until finishRefresh is called.
        mPresenter.loadMemberInfo();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    private void setLoadingVisible(boolean visible) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setTitle(R.string.public_loading);
        }

        if (visible) {
            // Checking isShowing keeps repeated showLoading calls from showing the dialog again.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            // dismiss is called whether or not the dialog is currently showing.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK stop here; OK results lead to no further handling.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
    }
}
