/*
 * Runs the screen for withdrawing balance or commission to a bound card or account. The withdrawal
 * type comes from an extra and goes to the presenter, which later hands the info back through
 * showWithdrawalInfo. Clicks do nothing until that info arrives. The user picks a source and a
 * card, enters an amount and confirms with a six-digit payment password. The presenter checks the
 * password, and submitWithdrawal rereads the form and calls withdraw. onResume prompts the user to
 * set a payment password whenever none is stored.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.BalanceWithdrawalComponentImpl;
import com.soltefen.user.mvp.contract.BalanceWithdrawalContract.BalanceWithdrawalView;
import com.soltefen.user.mvp.model.entity.BalanceWithdrawalInfoEntity;
import com.soltefen.user.mvp.model.entity.CardBean;
import com.soltefen.user.mvp.presenter.BalanceWithdrawalPresenter;

import java.util.Arrays;
import java.util.List;

import me.jessyan.armscomponent.commonres.view.SingleOptionPicker;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicConfirmDialog;
import me.jessyan.armscomponent.commonres.view.popup.PaymentPasswordPopup;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;

/**
 * ================================================
 * <p>
 * 余额 ,佣金提现页面
 * <p>
 * ================================================
 */
public class BalanceWithdrawalActivity extends BaseActivity<BalanceWithdrawalPresenter> implements BalanceWithdrawalView {
    /**
     * Compared with withdrawalType. When they match, only the label of the type row changes.
     */
    public static final int ALIPAY = 2;
    /**
     * The picker index selects the available amount shown in the hint: index 0 shows the balance
     * and index 1 the commission. submitWithdrawal maps this text back to a source code.
     */
    private final String[] withdrawalSources = {"余额", "佣金"};
    @BindView(R2.id.et_withdrawal_amount)
    EditText etWithdrawalAmount;

    @BindView(R2.id.tv_selece_withdrawal_source)
    TextView tvSeleceWithdrawalSource;
    @BindView(R2.id.tv_real_name)
    TextView tvRealName;
    @BindView(R2.id.tv_withdrawal_type)
    TextView tvWithdrawalType;
    @BindView(R2.id.tv_withdrawal_account)
    TextView tvWithdrawalAccount;
    @BindView(R2.id.tv_withdrawal_hint)
    TextView tvWithdrawalHint;

    private LoadingDialog loadingDialog;
    /**
     * Stays 0 when the extra is absent. It is sent both to setType and to withdraw.
     */
    private int withdrawalType;
    /**
     * Built once by showPaymentPasswordTip and dismissed in onResume once a password exists.
     */
    private PublicConfirmDialog passwordDialog;

    // 提现来源
    private SingleOptionPicker sourcePicker;
    // 银行卡选择器
    private SingleOptionPicker cardPicker;
    /**
     * Null until showWithdrawalInfo runs. onViewClicked returns early while it is null, so neither
     * picker reads it before it is set.
     */
    private BalanceWithdrawalInfoEntity withdrawalInfo;
    /**
     * Taken from withdrawalInfo. The card picker lists it and indexes into it with the selected
     * position.
     */
    private List<CardBean> cardList;
    /**
     * Null until a card is picked, and submit is refused while it is null. Its id is what withdraw
     * receives.
     */
    private CardBean selectedCard;
    private Context context;

    /**
     * Stores the type under "withdrawalType", the key initData reads.
     */
    public static void start(Context context, int withdrawalType) {
        Intent intent = new Intent(context, BalanceWithdrawalActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("withdrawalType", withdrawalType);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with the app-wide component and this view, then injects this
        // activity.
        BalanceWithdrawalComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_balance_withdrawal;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            withdrawalType = extras.getInt("withdrawalType");
        }
        if (withdrawalType == ALIPAY) {// 支付宝提现
            tvWithdrawalType.setText("支付宝账号");
        }

        // Passes the type to the presenter once, right after the label is set.
        mPresenter.setType(withdrawalType);
    }

    @OnClick({R2.id.tv_selece_withdrawal_source, R2.id.tv_real_name, R2.id.tv_withdrawal_type, R2.id.btn_submit})
    public void onViewClicked(View view) {// 页面内的事件监听
        // Every click waits for the withdrawal info, which the pickers and the amount hint need.
        if (withdrawalInfo == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_selece_withdrawal_source) {
            showSourcePicker();
        } else if (id == R.id.tv_real_name || id == R.id.tv_withdrawal_type) {
            showCardPicker();
        } else if (id == R.id.btn_submit) {
            final String withdrawalAmount = etWithdrawalAmount.getText().toString();
            // Empty input is rejected and focus returns to the amount field.
            if (TextUtils.isEmpty(withdrawalAmount)) {
                showMessage("提现金额不能为空!");
                etWithdrawalAmount.requestFocus();
                return;
            }
            // For example, "0", "0.00" or a lone "." counts as 0 and is rejected below, while "0.5"
            // passes.
            final float withdrawalAmountFloat = ".".equals(withdrawalAmount) ? 0 : Float.valueOf(withdrawalAmount);
            // Rejects zero amounts with its own message and returns focus to the field.
            if (withdrawalAmountFloat <= 0) {
                showMessage("提现金额必须大于0!");
                etWithdrawalAmount.requestFocus();
                return;
            }
            // The source row stays empty until the source picker writes one of the two labels into
            // it.
            final String source = tvSeleceWithdrawalSource.getText().toString();
            if (TextUtils.isEmpty(source)) {
                showMessage("请先选择提现来源!");
                return;
            }
            if (selectedCard == null) {
                showMessage("请先选择绑卡!");
                return;
            }

            // Hides the keyboard before the password popup is anchored to the submit button.
            KeyboardUtils.hideSoftInput(this);
            showPaymentPasswordPopup(withdrawalAmountFloat, view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the stored password on every resume. If the user sets a password in
        // ModifyPaymentPasswordActivity and comes back, this branch closes any prompt still open.
        final String paymentPassword = LoginUtils.getInstance().getUserInfo().getPaymentPassword();
        if (TextUtils.isEmpty(paymentPassword)) {// 没有设置支付密码, 提示去设置
            showPaymentPasswordTip();
        } else {
            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }
        }
    }

    private void showPaymentPasswordTip() {// 请先设置支付密码
        // Built once and shown again on later resumes, unless it is still showing.
        if (passwordDialog == null) {
            passwordDialog =
                    new PublicConfirmDialog()
                            .setTitle("温馨提示")
                            .setMessage("您还没有设置支付密码,是否前往设置？")
                            .setPositiveButton("确定", new PublicConfirmDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog, View view) {
                                    dialog.dismiss();
                                    ArmsUtils.startActivity(ModifyPaymentPasswordActivity.class);
                                }
                            })
                            .setNegativeButton("取消", new PublicConfirmDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog, View view) {
                                    dialog.dismiss();
                                }
                            });
        }
        // isAdded stops the same dialog fragment from being shown twice, which the fragment
        // manager would not allow.
        if (!passwordDialog.isAdded()) {
            passwordDialog.show(getSupportFragmentManager(), "PublicConfirmDialog");
        }
    }

    private void showPaymentPasswordPopup(float withdrawalAmountFloat, View view) {
        // The popup shows the amount being withdrawn alongside its title.
        new PaymentPasswordPopup(context, "支付密码", "", withdrawalAmountFloat, new PaymentPasswordPopup.OnPasswordInputListener() {
            @Override
            public void onPasswordInput(PopupWindow popupWindow, String result) {
                // Acts only at exactly six characters. Shorter input keeps the popup open, and the
                // password check starts only after the popup is dismissed.
                if (result.length() == 6) {
                    popupWindow.dismiss();
                    mPresenter.checkPaymentPassword(result);
                }
            }
        }).show(view);
    }

    /**
     * Created once and then reused, so the same picker instance shows every time.
     */
    private void showSourcePicker() {
        if (sourcePicker == null) {
            sourcePicker = new SingleOptionPicker<>((Activity) context, "请选择", "", Arrays.asList(withdrawalSources), new SingleOptionPicker.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int options1, int options2, int options3, View v) {
                    tvSeleceWithdrawalSource.setText(withdrawalSources[options1]);
                    // For example, picking index 1 sets the source to the commission label, and
                    // the hint shows getWithdrawalCommission.
                    etWithdrawalAmount.setHint(String.format("当前可提现金额 %s", (options1 == 0 ? withdrawalInfo.getWithdrawalBalance() : withdrawalInfo.getWithdrawalCommission())));
                }
            });
        }
        sourcePicker.show();
    }

    private void showCardPicker() {
        if (cardPicker == null) {
            // Built with the card list held when the picker is first opened.
            cardPicker = new SingleOptionPicker<>((Activity) context, "请选择", "", cardList, new SingleOptionPicker.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int options1, int options2, int options3, View v) {
                    // The chosen position indexes cardList, and the card's name and number fill
                    // the two rows.
                    selectedCard = cardList.get(options1);

                    tvRealName.setText(selectedCard.getRealName());
                    tvWithdrawalAccount.setText(selectedCard.getCardNumber());
                }
            });
        }
        cardPicker.show();
    }

    /**
     * ================================================
     * 处理提现信息
     * ================================================
     */
    @Override
    public void showWithdrawalInfo(BalanceWithdrawalInfoEntity withdrawalInfo) {
        // Replaces the stored info and card list whenever the presenter supplies new data.
        this.withdrawalInfo = withdrawalInfo;
        cardList = this.withdrawalInfo.getCardList();
        // The fee fills the first %s and the charge fills the second, followed by a literal
        // percent sign. For example, a fee of 2 and a charge of 0.6 read as 2 per withdrawal and
        // 0.6%.
        tvWithdrawalHint.setText(
                String.format(
                        "温馨提示:\n1.佣金和余额提现费%s元/笔，税费%s%%；\n2.提现到账T+1天。",
                        this.withdrawalInfo.getWithdrawFee(),
                        this.withdrawalInfo.getWithdrawlCharge()
                )
        );

    }

    /**
     * ================================================
     * 提交提现申请
     * ================================================
     */
    @Override
    public void submitWithdrawal() {
        final String sourceString = tvSeleceWithdrawalSource.getText().toString();
        // The commission label maps to 1 and any other text maps to 0. For example, the balance
        // label gives 0.
        final int sourceType = sourceString.equals("佣金") ? 1 : 0;
        final String withdrawalAmount = etWithdrawalAmount.getText().toString();
        // The amount is parsed again from the field instead of reusing the value checked in
        // onViewClicked.
        final float withdrawalAmountFloat = Float.valueOf(withdrawalAmount);
        // Sends the type, source code, selected card id and amount to the presenter.
        mPresenter.withdraw(withdrawalType, sourceType, selectedCard.getId(), withdrawalAmountFloat);
    }

    @Override
    public void onWithdrawSuccess() {
        // A successful withdrawal closes the screen.
        killMyself();
    }

    /**
     * Shared by showLoading and hideLoading, with the dialog built on first use.
     */
    private void toggleLoading(boolean ifShow) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (ifShow) {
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
        // Empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
