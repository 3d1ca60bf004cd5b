/*
 * Edits or creates a payout account (a bank card or an Alipay account) and hands it to the
 * presenter to save. A CardBean passed through start() prefills the name, number and type; without
 * one, a new bean is built on save. When the presenter reports success through onCardSaved, the
 * screen returns RESULT_OK to its caller and closes.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.di.component.DaggerAddCardComponent;
import com.soltefen.user.mvp.contract.AddCardContract;
import com.soltefen.user.mvp.model.entity.CardBean;
import com.soltefen.user.mvp.presenter.AddCardPresenter;

/**
 * 添加/编辑银行卡, 支付宝账号
 */
public class AddCardActivity extends BaseActivity<AddCardPresenter> implements AddCardContract.AddCardView {
    private EditText etRealName;
    private EditText etCardNumber;
    private RadioButton rbtnAlipay;
    /**
     * Card being edited. It is null when no extra was passed, and in that case a new bean is
     * created on the first valid save.
     */
    private CardBean card;

    /**
     * 编辑已有的卡, 保存后返回 RESULT_OK
     */
    public static void start(Activity activity, CardBean card) {
        Intent intent = new Intent(activity, AddCardActivity.class);
        intent.putExtra(CardBean.class.getSimpleName(), card);
        // Request code 517 lets the caller's onActivityResult recognise this screen's result.
        activity.startActivityForResult(intent, 517);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAddCardComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_card;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        etRealName = findViewById(R.id.et_real_name);
        etCardNumber = findViewById(R.id.et_card_number);
        rbtnAlipay = findViewById(R.id.rbtn_alipay);
        card = (CardBean) getIntent().getSerializableExtra(CardBean.class.getSimpleName());
        if (card != null) {
            etRealName.setText(card.getRealName());
            etCardNumber.setText(card.getCardNumber());
            // Type 2 checks the Alipay button; any other type leaves it unchecked.
            rbtnAlipay.setChecked(card.getType() == 2);
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> saveCard());
    }

    private void saveCard() {
        String realName = etRealName.getText().toString();
        String cardNumber = etCardNumber.getText().toString();
        // Both fields must be non-empty. If either is empty, the save stops with a toast and the
        // card is left unchanged.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(cardNumber)) {
            showMessage("请填写姓名和账号!");
            return;
        }
        // Reuses the edited bean, so fields this form does not touch keep their values when it is
        // saved.
        if (card == null) card = new CardBean();
        // A checked Alipay button maps to type 2 and anything else to 1, matching the prefill rule
        // in initData.
        card.setType(rbtnAlipay.isChecked() ? 2 : 1);
        card.setRealName(realName);
        card.setCardNumber(cardNumber);
        mPresenter.saveCard(card);
    }

    @Override
    public void onCardSaved() {
        setResult(RESULT_OK);
        killMyself();
    }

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
}
