/*
 * Shows one editing form for a member setting, chosen by the title string resource passed in the
 * launch extras. initData reads titleResId, content and an optional UserInfo from the extras. It
 * then inflates the matching form into flContent and keeps that form's inputs in fields; inputs of
 * other forms stay null. The confirm button branches on the same titleResId to a submit method,
 * which validates the input and either calls the presenter or returns a result itself. The
 * presenter reports back through onSaveSuccess, onVerifyCodeSent and onVerifyCodeFailed, and
 * onSaveSuccess branches on titleResId again to pick the result data and how the screen closes.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.DaggerEditMemberInfoComponent;
import com.soltefen.user.mvp.contract.ModifyMemberInfoContract;
import com.soltefen.user.mvp.presenter.ModifyMemberInfoPresenter;

import me.jessyan.armscomponent.commonres.imageloader.CountDownHelper;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;

/**
 * Registered under this route path so the router can open it by path. The static helpers below
 * instead open it by class with startActivityForResult, so the caller gets a result back.
 */
@Route(path = "/user/ModifyMemberInfoActivity")
public class ModifyMemberInfoActivity extends BaseActivity<ModifyMemberInfoPresenter> implements ModifyMemberInfoContract.EditMemberInfoView {
    /**
     * Holds the single form view that initData inflates; nothing else is added to it.
     */
    @BindView(R2.id.fl_content)
    FrameLayout flContent;

    /**
     * Extra key checked in initData. None of the static start helpers put this key, so it is
     * present only when a caller builds its own extras.
     */
    private static final String REQUEST_CODE = "requestCode";
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * String resource id that selects the form in initData, the submit method in onViewClicked and
     * the result branch in onSaveSuccess.
     */
    private int titleResId;
    /**
     * Prefill text for the nickname, remark name, signature or old phone input. It is an empty
     * string from start, and null from startWithMemberInfo.
     */
    private String content;
    /**
     * Member supplied by startWithMemberInfo and read only by submitRemarkName; it is null when no
     * member was passed.
     */
    private UserInfo memberInfo;

    /**
     * Each input is assigned only when its form is inflated, so a submit method must run only
     * under the title whose form set its inputs.
     */
    EditText nicknameInput;
    EditText remarkNameInput;
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    EditText withdrawAccountInput;

    /**
     * The payment password form also binds its phone and code fields to newPhoneInput and
     * verifyCodeInput, so sendVerifyCode serves both that form and the phone forms.
     */
    EditText oldPhoneInput;
    EditText newPhoneInput;
    EditText verifyCodeInput;

    EditText realNameInput;
    EditText idCardInput;

    EditText signatureInput;

    /**
     * Opens with no prefill by passing an empty content string and request code 515.
     */
    public static void start(Activity activity, int title) {
        startWithContent(activity, title, "");
    }

    /**
     * Uses the same request code 515 as start. Empty content counts as no prefill because initData
     * tests it with TextUtils.isEmpty.
     */
    public static void startWithContent(Activity activity, int title, String content) {
        startForResult(activity, title, content, 515);
    }

    /**
     * Puts only titleResId and content. The caller receives the result in onActivityResult under
     * the given requestCode.
     */
    public static void startForResult(Activity activity, int title, String content, int requestCode) {
        Intent intent = new Intent(activity, ModifyMemberInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", title);
        bundle.putString("content", content);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Leaves out the UserInfo extra when memberInfo is null, so initData then reads null. The
     * content extra is not put, so content stays null.
     */
    public static void startWithMemberInfo(Activity activity, int title, UserInfo memberInfo) {
        Intent intent = new Intent(activity, ModifyMemberInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", title);
        if (null != memberInfo) {
            bundle.putSerializable(UserInfo.class.getSimpleName(), memberInfo);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 515);
    }

    /**
     * Created only for the payment password and phone forms, which have a send-code label; it is
     * null for every other form.
     */
    private CountDownHelper countDownHelper;

    /**
     * Builds the Dagger component with this activity as the view, so the injected presenter
     * reports back to these callbacks.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEditMemberInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Base layout holding flContent and the confirm button; initData adds the specific form later.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modify_member_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Kept for the navigation call in onSaveSuccess.
        this.context = this;
        // White status bar with light mode set, so the status icons stay visible against white.
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.public_white));
        StatusBarUtils.setLightMode(this, true);

        // getExtras() is null when the Intent carried no extras, and empty when the route was
        // opened without any; the screen then closes at once.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle || bundle.isEmpty()) {
            showMessage("请求码为空，未知操作!");
            killMyself();
            return;
        }
        // getInt returns 0 when the key is missing. Resource ids are never 0, so no form matches,
        // flContent stays empty and the confirm button does nothing.
        titleResId = bundle.getInt("titleResId");
        // Null unless startWithMemberInfo put a member.
        memberInfo = (UserInfo) bundle.getSerializable(UserInfo.class.getSimpleName());
        content = bundle.getString("content");
        // 支付密码请求码时切换为修改支付密码
        if (bundle.getInt(REQUEST_CODE, 0) != 0) {
            if (bundle.getInt(REQUEST_CODE) == 273) {
                titleResId = R.string.user_modify_payment_password;
            }
        }
        // Titles the window with the id after any requestCode switch.
        setTitle(titleResId);

        // Stays null when no branch matches, and then nothing is added to flContent.
        View view = null;
        if (titleResId == R.string.user_modify_nickname) {
            view = LayoutInflater.from(this).inflate(R.layout.view_modify_nickname, null, false);
            nicknameInput = view.findViewById(R.id.et_nickname);
            if (!TextUtils.isEmpty(content)) {
                nicknameInput.setText(content);
            }
        }

        // The three if-chains test distinct resource ids, so for any title at most one branch
        // inflates a form.
        if (titleResId == R.string.user_modify_remark_name) {
            view = LayoutInflater.from(this).inflate(R.layout.view_modify_remark_name, null, false);
            remarkNameInput = view.findViewById(R.id.et_remark_name);
            if (!TextUtils.isEmpty(content)) {
                remarkNameInput.setText(content);
            }
        } else if (titleResId == R.string.user_modify_signature) {
            view = LayoutInflater.from(this).inflate(R.layout.view_modify_signature, null, false);
            signatureInput = view.findViewById(R.id.et_signature);
            if (!TextUtils.isEmpty(content)) {
                signatureInput.setText(content);
            }
        } else if (titleResId == R.string.user_modify_login_password) {
            // The login password form has old, new and confirm inputs, and no phone or code
            // fields.
            view = LayoutInflater.from(this).inflate(R.layout.view_modify_password, null, false);
            oldPasswordInput = view.findViewById(R.id.et_old_password);
            newPasswordInput = view.findViewById(R.id.et_new_password);
            confirmPasswordInput = view.findViewById(R.id.et_confirm_password);
        }

        // The modify and forget titles both use this form, whose phone field is bound to
        // newPhoneInput for sendVerifyCode and submitPaymentPassword.
        if (titleResId == R.string.user_modify_payment_password ||
                titleResId == R.string.user_forget_payment_password) {
            view = LayoutInflater.from(this).inflate(R.layout.view_modify_payment_password, null, false);
            newPhoneInput = view.findViewById(R.id.et_phone);
            verifyCodeInput = view.findViewById(R.id.et_verify_code);
            newPasswordInput = view.findViewById(R.id.et_new_password);
            confirmPasswordInput = view.findViewById(R.id.et_confirm_password);
            // The countdown helper owns the send-code label; clicks go through it, and it is only
            // created for forms that have one, hence the null checks in onVerifyCodeSent/onVerifyCodeFailed.
            TextView tvVerifyCode = view.findViewById(R.id.tv_verify_code);
            countDownHelper = new CountDownHelper(tvVerifyCode);
            countDownHelper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendVerifyCode();
                }
            });
        } else if (titleResId == R.string.user_withdrawal_account) {
            view = LayoutInflater.from(this).inflate(R.layout.view_modify_withdrawal_account, null, false);
            withdrawAccountInput = view.findViewById(R.id.et_withdraw_account);
        } else if (titleResId == R.string.user_modify_merchant_background_password) {
            view = LayoutInflater.from(this).inflate(R.layout.view_modify_merchant_background_password, null, false);
            // Shows the account extra, which none of the start helpers put. The old and new
            // password inputs are bound but never submitted, because confirm goes straight to
            // onSaveSuccess.
            TextView backgroundAccount = view.findViewById(R.id.tv_background_account);
            oldPasswordInput = view.findViewById(R.id.et_old_password);
            newPasswordInput = view.findViewById(R.id.et_new_password);
            backgroundAccount.setText(bundle.getString("account"));
        } else if (titleResId == R.string.user_modify_phone_number ||
                titleResId == R.string.user_bind_phone_number) {
            // Both the modify and bind titles share this form.
            view = LayoutInflater.from(this).inflate(R.layout.view_modify_phone_number, null, false);
            oldPhoneInput = view.findViewById(R.id.et_old_phone);
            newPhoneInput = view.findViewById(R.id.et_new_phone);
            verifyCodeInput = view.findViewById(R.id.et_verify_code);
            TextView tvVerifyCode = view.findViewById(R.id.tv_verify_code);
            countDownHelper = new CountDownHelper(tvVerifyCode);
            countDownHelper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendVerifyCode();
                }
            });
            // Prefills the current number into oldPhoneInput. Only newPhoneInput is validated and
            // sent.
            if (!TextUtils.isEmpty(content)) {
                oldPhoneInput.setText(content);
            }
        } else if (titleResId == R.string.user_real_name_verification) {
            view = LayoutInflater.from(this).inflate(R.layout.view_realname_verification, null, false);
            realNameInput = view.findViewById(R.id.et_real_name);
            idCardInput = view.findViewById(R.id.et_id_card);
        }
        if (null != view) {
            flContent.addView(view);
        }
    }

    /**
     * The keyboard is hidden before dispatch so toasts and the loading dialog are not covered.
     * Withdrawal account and merchant background password titles have no server call: they go
     * straight to the result.
     */
    @OnClick(R2.id.btn_confirm)
    public void onViewClicked() {
        if (KeyboardUtils.isSoftInputVisible(ModifyMemberInfoActivity.this)) {
            KeyboardUtils.hideSoftInput(ModifyMemberInfoActivity.this);
        }
        // The branches mirror the titles handled in initData; a title without a branch, such as 0,
        // makes the button do nothing.
        if (titleResId == R.string.user_modify_nickname) {
            submitNickname();
        } else if (titleResId == R.string.user_modify_remark_name) {
            submitRemarkName();
        } else if (titleResId == R.string.user_modify_signature) {
            submitSignature();
        } else if (titleResId == R.string.user_modify_phone_number ||
                titleResId == R.string.user_bind_phone_number) {
            submitPhoneBind();
        } else if (titleResId == R.string.user_modify_login_password) {
            submitLoginPassword();
        } else if (titleResId == R.string.user_forget_payment_password ||
                titleResId == R.string.user_modify_payment_password) {
            submitPaymentPassword();
        } else if (titleResId == R.string.user_real_name_verification) {
            submitRealName();
        } else if (titleResId == R.string.user_withdrawal_account ||
                titleResId == R.string.user_modify_merchant_background_password) {
            // These two forms finish locally, with no presenter call.
            onSaveSuccess();
        }
    }

    /**
     * Requests a code for the number in newPhoneInput; the presenter is expected to call
     * onVerifyCodeSent on success.
     */
    private void sendVerifyCode() {
        // isMobileSimple returns false for empty text as well as for malformed numbers, so this
        // one check covers both cases.
        String phoneNumber = newPhoneInput.getText().toString();
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            newPhoneInput.requestFocus();
            showMessage("手机号不能为空/不可用!");
            return;
        }
        // The countdown does not start here; it starts only when the presenter calls
        // onVerifyCodeSent.
        mPresenter.sendVerifyCode(phoneNumber, null);
    }

    private void submitNickname() {
        String nickname = nicknameInput.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            showMessage("昵称不能为空!");
            nicknameInput.requestFocus();
            return;
        }
        // 获取登录用户数据
        UserInfo userInfo = LoginUtils.getInstance().getUserInfo().clone();
        userInfo.setNickname(nickname);
        mPresenter.updateUserInfo(userInfo);
    }

    private void submitRemarkName() {
        // No empty check: the text goes to the presenter as is, together with memberInfo.
        String remarkName = remarkNameInput.getText().toString();
        mPresenter.updateRemarkName(memberInfo, remarkName);
    }

    /**
     * The signature is returned directly as the result extra "signature", with no presenter call
     * and no trip through onSaveSuccess.
     */
    private void submitSignature() {
        String signature = signatureInput.getText().toString();
        if (TextUtils.isEmpty(signature)) {
            showMessage("请输入个性签名!");
            signatureInput.requestFocus();
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("signature", signature);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        killMyself();
    }

    private void submitRealName() {
        String realName = realNameInput.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showMessage("真实姓名不能为空!");
            realNameInput.requestFocus();
            return;
        }
        String idCard = idCardInput.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            showMessage("身份证号不能为空!");
            idCardInput.requestFocus();
            return;
        }
        mPresenter.verifyRealName(realName, idCard);
    }

    /**
     * The isEmpty test is also covered by isMobileSimple. The verification code is checked only
     * for being non-empty.
     */
    private void submitPhoneBind() {
        String phoneNumber = newPhoneInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || !RegexUtils.isMobileSimple(phoneNumber)) {
            showMessage("手机号不能为空/不可用!");
            newPhoneInput.requestFocus();
            return;
        }
        String verifyCode = verifyCodeInput.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            showMessage("验证码不能为空!");
            verifyCodeInput.requestFocus();
            return;
        }
        mPresenter.updatePhoneNumber(phoneNumber, verifyCode);
    }

    /**
     * Checks run in field order and stop at the first failure, focusing that field. An empty
     * confirm password never equals a non-empty new one, so the mismatch check catches it too.
     */
    private void submitLoginPassword() {
        String oldPassword = oldPasswordInput.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            showMessage("旧密码不能为空!");
            oldPasswordInput.requestFocus();
            return;
        }
        String newPassword = newPasswordInput.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            showMessage("新密码不能为空!");
            newPasswordInput.requestFocus();
            return;
        }
        String confirmPassword = confirmPasswordInput.getText().toString();
        if (!confirmPassword.equals(newPassword)) {
            showMessage("确认密码和新密码不一致!");
            confirmPasswordInput.requestFocus();
            return;
        }
        if (titleResId == R.string.user_modify_login_password) {
            mPresenter.updateLoginPassword(oldPassword, newPassword);
        } else if (titleResId == R.string.user_modify_payment_password) {

        }
    }

    /**
     * Example: new password "12345" stops at the length check with focus on the new password.
     * "123456" confirmed as "123456" reaches the presenter with the phone, code and password.
     */
    private void submitPaymentPassword() {
        String phoneNumber = newPhoneInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || !RegexUtils.isMobileSimple(phoneNumber)) {
            showMessage("手机号不能为空/不可用!");
            newPhoneInput.requestFocus();
            return;
        }
        String verifyCode = verifyCodeInput.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            showMessage("验证码不能为空!");
            verifyCodeInput.requestFocus();
            return;
        }
        String newPassword = newPasswordInput.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            showMessage("新密码不能为空!");
            newPasswordInput.requestFocus();
            return;
        }
        // The length check runs before the confirmation, so a wrong length is reported even when
        // both entries match.
        if (newPassword.length() != 6) {
            newPasswordInput.requestFocus();
            showMessage("支付密码必须设置6位数!");
            return;
        }
        String confirmPassword = confirmPasswordInput.getText().toString();
        if(!confirmPassword.equals(newPassword)){
            showMessage("确认密码和新密码不一致!");
            confirmPasswordInput.requestFocus();
            return;
        }
        mPresenter.updatePaymentPassword(phoneNumber, verifyCode, newPassword);
    }

    @Override
    public void onVerifyCodeSent() {
        if (null != countDownHelper) {
            countDownHelper.start();
        }
    }

    @Override
    public void onVerifyCodeFailed() {
        if (null != countDownHelper) {
            countDownHelper.cancel();
        }
    }

    /**
     * onViewClicked also calls this directly for the withdrawal account and merchant background
     * password titles.
     */
    @Override
    public void onSaveSuccess() {
        if (titleResId == R.string.user_modify_nickname) {
            Bundle bundle = new Bundle();
            // Reads the current input text to build the "nickname" extra.
            bundle.putString("nickname", nicknameInput.getText().toString());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            killMyself();
        } else if (titleResId == R.string.user_modify_remark_name) {
            setResult(RESULT_OK);
            killMyself();
        } else if (titleResId == R.string.user_modify_login_password) {
            // Clears the token kept in the share_data preferences and routes to the login screen,
            // so the user signs in again after changing the password.
            SPUtils.getInstance("share_data").remove("token");
            ArmsRouter.navigation(context, "/login/LoginActivity");
            killMyself();
        } else if (titleResId == R.string.user_withdrawal_account) {
            Bundle bundle = new Bundle();
            bundle.putString("withdrawAccount", withdrawAccountInput.getText().toString());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            killMyself();
        } else if (titleResId == R.string.user_modify_merchant_background_password) {
            // Closes without setResult, so the caller sees RESULT_CANCELED.
            killMyself();
        } else {
            // Any other title, such as the phone, payment password and real name forms, returns
            // RESULT_OK with no data.
            setResult(RESULT_OK);
            killMyself();
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. A hide before any show still
     * creates the dialog, so dismiss never runs on null.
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
    public void onEvent(String msg) {

    }

    @Override
    public void killMyself() {
        finish();
    }
}
