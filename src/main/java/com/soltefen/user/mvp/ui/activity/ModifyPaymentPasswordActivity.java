/*
 * Collects an ID card number, a new payment password and its confirmation, checks them on confirm
 * and passes them to the injected presenter. No launch extras are read; only the three bound
 * inputs matter. The presenter drives the loading dialog through showLoading and hideLoading, and
 * ends the screen through finishWithResult or killMyself.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.ModifyPaymentPasswordComponent;
import com.soltefen.user.mvp.contract.ModifyPaymentPasswordContract;
import com.soltefen.user.mvp.presenter.ModifyPaymentPasswordPresenter;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;

/**
 * Sets a new 6-character payment password against the member's bound ID card; finishWithResult
 * reports success to the caller.
 */
public class ModifyPaymentPasswordActivity extends BaseActivity<ModifyPaymentPasswordPresenter> implements ModifyPaymentPasswordContract.ModifyPaymentPasswordView {

    private Context context;
    private LoadingDialog loadingDialog;

    @BindView(R2.id.et_new_password)
    EditText etNewPassword;
    @BindView(R2.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R2.id.et_id_card)
    EditText etIdCard;

    /**
     * Builds the Dagger component with this activity as the view the presenter reports to.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        ModifyPaymentPasswordComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modify_payment_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.context = this;
    }

    /**
     * Checks run in order: ID card, new password, length, then confirmation. The first failure
     * shows a toast, focuses that field and stops. Example: ID card filled, password "123456" and
     * confirm "123465" fails only at the last check.
     */
    @OnClick(R2.id.btn_confirm)
    public void onViewClicked() {
        String idCard = etIdCard.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            showMessage("身份证号不能为空!");
            etIdCard.requestFocus();
            return;
        }
        String newPassword = etNewPassword.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            showMessage("新密码不能为空!");
            etNewPassword.requestFocus();
            return;
        }
        if(newPassword.length() != 6){
            etNewPassword.requestFocus();
            showMessage("支付密码必须设置6位数!");
            return;
        }
        String confirmPassword = etConfirmPassword.getText().toString();
        if(!confirmPassword.equals(newPassword)){
            showMessage("确认密码和新密码不一致!");
            etConfirmPassword.requestFocus();
            return;
        }
        // Only the ID card and the new password go to the presenter; the confirmation is checked
        // here alone.
        mPresenter.modifyPaymentPassword(idCard, newPassword);
    }

    /**
     * Creates the dialog on first use and reuses it, so hideLoading before any showLoading still
     * has a dialog to dismiss.
     */
    private void setLoadingVisible(boolean open) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (open) {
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

    /**
     * Null or empty text shows no toast.
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Sets RESULT_OK with no data before closing; killMyself alone would leave the caller with
     * RESULT_CANCELED.
     */
    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        killMyself();
    }
}
