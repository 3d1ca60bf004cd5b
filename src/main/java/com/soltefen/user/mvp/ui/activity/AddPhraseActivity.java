/*
 * Lets the user write a new common phrase, or edit one passed in the launching intent, then hands
 * it to the presenter and returns the saved result. initData reads the optional PhraseEntity,
 * keeps a live character counter and switches the title to edit mode, and the complete button
 * validates the text and calls savePhrase. The presenter drives the view callbacks: the loading
 * dialog, messages, and returnResult, which packs id and content into the result intent and
 * finishes.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.component.UserComponent;
import com.soltefen.user.mvp.contract.AddPhraseContract.AddPhraseView;
import com.soltefen.user.mvp.model.entity.PhraseEntity;
import com.soltefen.user.mvp.presenter.AddPhrasePresenter;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;

/**
 * description 添加常用语
 */
public class AddPhraseActivity extends BaseActivity<AddPhrasePresenter> implements AddPhraseView {
    @BindView(R2.id.public_toolbar_title)
    TextView publicToolbarTitle;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_content_lenght)
    TextView tvContentLenght;

    /**
     * Holds this activity as a Context; onViewClicked casts it back to Activity to hide the
     * keyboard.
     */
    private Context activity;
    /**
     * Null when adding a phrase; set only from the intent extras, keyed by the entity's simple
     * class name.
     */
    private PhraseEntity phrase;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_phrase;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phrase = (PhraseEntity) bundle.getSerializable(PhraseEntity.class.getSimpleName());
        }

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 20, e.g. seven typed characters show
                // 7/20.
                tvContentLenght.setText(String.format("%d/20", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Filling the field after the watcher is attached makes the counter show the existing
        // phrase's length at once.
        if (phrase != null) {
            publicToolbarTitle.setText("编辑常用语");
            etContent.setText(phrase.getContent());
        }
    }

    @OnClick(R2.id.btn_complete)
    public void onViewClicked() {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showMessage("内容不能为空~");
            etContent.requestFocus();
            return;
        }
        KeyboardUtils.hideSoftInput((Activity) activity);
        // Id 0 is sent for a new phrase; an edited phrase keeps its own id.
        long id = this.phrase != null ? this.phrase.getId() : 0;
        mPresenter.savePhrase(id, content);
    }

    /* -----------------------------------------AddPhraseView----------------------------------------- */
    private LoadingDialog loadingDialog;

    private void setLoadingVisible(boolean visible) {
        // The dialog is built on first use and reused, so showLoading and hideLoading act on one
        // instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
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
        // Empty messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void returnResult(long id, String phrase) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the result under the keys "id" and "content"; setResult has to run
        // before finish for the result to reach the caller.
        bundle.putLong("id", id);
        bundle.putString("content", phrase);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        killMyself();
    }
}
