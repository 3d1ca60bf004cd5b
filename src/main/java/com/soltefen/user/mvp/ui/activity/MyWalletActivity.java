/*
 * Shows the wallet balance and a list of recharge amounts, and starts a payment for an amount the
 * user taps. setupActivityComponent injects the presenter and coinRechargeAdapter, and initData
 * then sets up the list with that adapter. Tapping a child view of a list item opens a
 * payment-method popup, and the chosen channel code and amount go to the presenter's recharge
 * call. Payment and authorization results arrive as EventBus events; on success they ask the
 * presenter to refresh the balance, and showBalance writes a balance into the text view. The
 * options menu opens the bill record screen, and the recharge button opens RechargeActivity.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.component.DaggerMyWalletComponent;
import com.soltefen.user.mvp.contract.MyWalletContract;
import com.soltefen.user.mvp.model.entity.RechargeInfo;
import com.soltefen.user.mvp.presenter.MyWalletPresenter;
import com.soltefen.user.mvp.ui.adapter.CoinRechargeAdapter;
import com.soltefen.user.mvp.ui.popupwindow.PaymentMethodPopupwindow;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.WechatAuthEvent;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;
import me.jessyan.armscomponent.commonsdk.utils.pay.PayEvent;

import org.simple.eventbus.Subscriber;

/**
 * Registered under this route path so the screen can be opened by path string through ARouter.
 */
@Route(path = "/user/MyWalletActivity")
public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements MyWalletContract.MyWalletView {

    /**
     * Filled in by MyWalletActivity_ViewBinding from the layout, and set back to null by its
     * unbind.
     */
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.btn_recharge)
    Button btnRecharge;
    @BindView(R2.id.rv_recharge_discount)
    RecyclerView rvRechargeDiscount;

    /**
     * Supplied by the Dagger component in setupActivityComponent; it must be injected before
     * initRecyclerView runs, or setAdapter and the listener call fail.
     */
    @Inject
    CoinRechargeAdapter coinRechargeAdapter;

    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Replaced on every item tap; the listener callbacks dismiss whatever instance this field
     * holds when they run.
     */
    private PaymentMethodPopupwindow rechargePopup;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide dependencies plus this view, then injects
        // mPresenter and coinRechargeAdapter into this activity.
        DaggerMyWalletComponent.builder().appComponent(appComponent).view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Cached so that initRecyclerView, the popup and the loading dialog all use this activity
        // as their Context.
        context = this;
        StatusBarUtils.setStatusBar(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvRechargeDiscount.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ArmsUtils.configRecyclerView(rvRechargeDiscount, new LinearLayoutManager(context));
        coinRechargeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each adapter item is taken as a boxed Float amount; unboxing throws if the item
                // is null or of another type.
                float amount = (Float) adapter.getItem(position);
                // The tapped child view is the popup's anchor, so the popup appears next to the
                // row that was tapped.
                showRechargePopup(view, amount);
            }
        });
        rvRechargeDiscount.setAdapter(coinRechargeAdapter);
    }

    @OnClick(R2.id.btn_recharge)
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Only the recharge button is bound to this handler, so any other id does nothing.
        if (viewId == R.id.btn_recharge) {
            ArmsUtils.startActivity(RechargeActivity.class);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bill_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.item_bill_record) {
            ArmsUtils.startActivity(BalanceDetailActivity.class);
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, including ids not matched above, so the selection always
        // counts as handled.
        return true;
    }

    private void showRechargePopup(View anchorView, float amount) {
        // The first recharge argument selects the channel: 2 for WeChat and 1 for Alipay. For
        // example, tapping the 50.0 row and then WeChat calls recharge(2, 50.0f).
        rechargePopup = new PaymentMethodPopupwindow(context, new PaymentMethodPopupwindow.PaymentMethodListener() {
            @Override
            public void onWechatSelected() {
                // The popup is dismissed before the recharge request starts.
                rechargePopup.dismiss();
                mPresenter.recharge(2, amount);
            }

            @Override
            public void onAlipaySelected() {
                rechargePopup.dismiss();
                mPresenter.recharge(1, amount);
            }
        });
        rechargePopup.show(anchorView);
    }

    @Override
    public void showBalance(RechargeInfo response) {
        // %.0f rounds half up to a whole number with no decimal point, so a balance of 12.5 shows
        // as 13 and 12.4 shows as 12.
        tvBalance.setText(String.format("%.0f", response.getBalance()));
    }

    public void refreshBalance() {
        // Called after a successful authorization or payment event so the shown balance can be
        // updated.
        mPresenter.refreshBalance();
    }

    @Subscriber
    private void onEventMainThread(WechatAuthEvent authEvent) {
        Log.i("jdoe", "收到eventbus请求 type:" + authEvent.getType() + "~errcode:" + authEvent.getErrCode());
        // Only type 3 events are handled. Code 0 refreshes the balance, -2 and -4 show their own
        // messages, and any other code is shown as is.
        if (authEvent.getType() == 3) {
            //授权事件
            switch (authEvent.getErrCode()) {
                case 0:
                    showMessage("授权成功!");
                    refreshBalance();
                    break;
                case -2:
                    showMessage("用户取消!");
                    break;
                case -4:
                    showMessage("用户拒绝授权!");
                    break;
                default:
                    showMessage("错误代码:" + authEvent.getErrCode());
                    break;
            }
        }

    }

    @Subscriber
    private void onEventMainThread(PayEvent payEvent) {
        // The status is compared as a string. "9000" is the only case that refreshes the balance;
        // "6001" and "6002" show their messages, and anything else is shown as a raw code.
        switch (payEvent.getResultStatus()) {
            case "9000":
                showMessage("支付成功!");
                refreshBalance();
                break;
            case "6001":
                showMessage("用户已取消!");
                break;
            case "6002":
                showMessage("网络错误，请重试!");
                break;
            default:
                showMessage("错误代码:" + payEvent.getResultStatus());
                break;
        }
    }

    /**
     * Creates one LoadingDialog on first use and reuses it afterwards. A hide call before any show
     * still creates the dialog and then dismisses it.
     */
    private void setLoadingVisible(boolean visible) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (visible) {
            loadingDialog.show();
        } else {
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
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }

    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    public Activity getActivity() {
        return this;
    }
}
