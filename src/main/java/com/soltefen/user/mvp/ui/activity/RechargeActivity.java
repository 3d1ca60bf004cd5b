/*
 * Lets the user enter an amount, pick a payment method and start a recharge, then reports the
 * payment outcome. A text watcher enables the recharge button only for a positive amount, and the
 * button click checks that a method is chosen before passing payType and the amount to the
 * presenter's submitRecharge. The presenter answers through onRechargeSuccess with payment data,
 * which goes to PayUtils for Alipay or WeChat, and the final outcome arrives later as an EventBus
 * event handled by one of the two onEventMainThread methods. payType is shared by these steps and
 * is set by the popup or by showPayConfig.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.RechargeComponent;
import com.soltefen.user.mvp.contract.RechargeContract;
import com.soltefen.user.mvp.model.entity.RechargeInfo;
import com.soltefen.user.mvp.presenter.RechargePresenter;
import com.soltefen.user.mvp.ui.popupwindow.PaymentMethodPopupwindow;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.WechatAuthEvent;
import me.jessyan.armscomponent.commonsdk.utils.GsonUtils;
import me.jessyan.armscomponent.commonsdk.utils.pay.PayEvent;
import me.jessyan.armscomponent.commonsdk.utils.pay.PayUtils;

import org.simple.eventbus.Subscriber;

/**
 * 充值页面
 */
@Route(path = "/user/RechargeActivity")
public class RechargeActivity extends BaseActivity<RechargePresenter>
        implements RechargeContract.RechargeView {
    @BindView(R2.id.et_recharge_money)
    EditText etRechargeMoney;
    @BindView(R2.id.btn_recharge)
    Button btnRecharge;
    @BindView(R2.id.tv_recharge_type)
    TextView tvRechargeType;
    private Context context;
    private LoadingDialog loadingDialog;
    // 0: 未选择, 1: 支付宝, 2: 微信
    private int payType = 0;
    /**
     * Built on first use in showPaymentTypePopup and then reused, so every choice made in it
     * updates the same payType.
     */
    private PaymentMethodPopupwindow paymentTypePopup;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        RechargeComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only for a positive amount; empty text, a lone "." or 0
                // disables it.
                if (s.length() > 0 && !".".equals(s.toString()) && Double.valueOf(s.toString()) > 0) {
                    btnRecharge.setEnabled(true);
                } else {
                    btnRecharge.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R2.id.tv_recharge_type, R2.id.btn_recharge})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_recharge_type) {
            showPaymentTypePopup(view);
        } else if (viewId == R.id.btn_recharge) {
            // Checked first, so with no method chosen the amount is never read.
            if (payType == 0) {
                showMessage("请选择一种充值方式!");
                return;
            }
            // Example: "12.5" passes this check and reaches the presenter as 12.5f.
            String money = etRechargeMoney.getText().toString();
            if (TextUtils.isEmpty(money)) {
                showMessage("充值金额不能为空!");
                return;
            }
            // Float.valueOf parses the text here, while the watcher above parsed it as a double.
            mPresenter.submitRecharge(payType, Float.valueOf(money));
        }
    }

    @Override
    public void showPayConfig(RechargeInfo rechargeInfo) {
        // A value of 1 selects Alipay even over an earlier choice in the popup; any other value
        // leaves payType unchanged.
        if (rechargeInfo.getOpenAlipay() == 1) {
            payType = 1;
        }
    }

    @Override
    public void onRechargeSuccess(String payInfo) {
        // 支付宝的结果以 PayEvent, 微信的以 WechatAuthEvent 回到下面的处理
        if (payType == 1) {
            PayUtils.payByAlipay(this, this, ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler(), payInfo);
        } else {
            // Any payType other than 1 goes to WeChat, so payInfo must then be a JSON object
            // string, since Gson parses it into a JsonObject.
            PayUtils.payByWechat(this, GsonUtils.getGson().fromJson(payInfo, JsonObject.class));
        }
    }

    /**
     * 选择支付方式
     *
     * @param view anchor
     */
    private void showPaymentTypePopup(View view) {
        // The listener only updates payType; it does not change the text of tvRechargeType.
        if (paymentTypePopup == null) {
            paymentTypePopup = new PaymentMethodPopupwindow(context, new PaymentMethodPopupwindow.PaymentMethodListener() {
                @Override
                public void onWechatSelected() {
                    payType = 2;
                }

                @Override
                public void onAlipaySelected() {
                    payType = 1;
                }
            });
        }
        paymentTypePopup.show(view);
    }

    @Subscriber
    private void onEventMainThread(WechatAuthEvent event) {
        Log.i("devuser", "收到eventbus请求 type:" + event.getType() + "~errcode:" + event.getErrCode());
        // Events of any other type are logged and then ignored; only error code 0 counts as
        // success and calls finishRecharge.
        if (event.getType() == 3) {
            switch (event.getErrCode()) {
                case -4:
                    showMessage("用户拒绝授权!");
                    break;
                case -2:
                    showMessage("用户取消!");
                    break;
                case 0:
                    showMessage("授权成功!");
                    finishRecharge();
                    break;
                default:
                    showMessage("错误代码:" + event.getErrCode());
                    break;
            }
        }
    }

    @Subscriber
    private void onEventMainThread(PayEvent event) {
        /*
         * 9000--支付成功
         * 6001--用户中途取消
         * 6002--网络连接出错
         */
        String result = event.getResultStatus();
        // Only "9000" calls finishRecharge; every other status, known or unknown, just shows a
        // message.
        switch (result) {
            case "9000":
                showMessage("支付成功!");
                finishRecharge();
                break;
            case "6001":
                showMessage("用户已取消!");
                break;
            case "6002":
                showMessage("网络错误，请重试!");
                break;
            default:
                showMessage("错误代码:" + event.getResultStatus());
                break;
        }
    }

    /**
     * 充值成功后的处理，当前无操作
     */
    private void finishRecharge() {

    }

    /**
     * The dialog is created lazily on first use and reused afterwards; a hide before any show
     * still creates it and then dismisses it.
     */
    private void toggleLoadingDialog(boolean show) {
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
        toggleLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        toggleLoadingDialog(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // TextUtils.isEmpty treats both null and "" as empty, so blank text never shows an empty
        // toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
