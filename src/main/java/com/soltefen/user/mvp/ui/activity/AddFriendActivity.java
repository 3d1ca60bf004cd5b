/*
 * Collects a verification message and a remark name, then sends a friend request for the user
 * passed to start(). A TextWatcher keeps the character counter in step with the message field,
 * starting from 0. onViewClicked sends both trimmed texts along with the target's IM id. The
 * presenter calls onRequestSent on success, which shows a confirmation toast and closes the
 * screen.
 */
package com.soltefen.user.mvp.ui.activity;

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

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.di.component.DaggerAddFriendComponent;
import com.soltefen.user.mvp.contract.AddFriendContract;
import com.soltefen.user.mvp.presenter.AddFriendPresenter;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 添加好友: 验证消息和备注名
 */
public class AddFriendActivity extends BaseActivity<AddFriendPresenter> implements AddFriendContract.View {

    EditText etContent;
    TextView tvTextCount;
    EditText etRemarkName;

    /**
     * Target user, read from the intent extra in initData. onViewClicked reads its IM id, so the
     * screen relies on start() having supplied it.
     */
    private UserInfo userInfo;

    public static void start(Context context, UserInfo user) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        // Keyed by the class's simple name, which is the same key initData reads back.
        intent.putExtra(UserInfo.class.getSimpleName(), user);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAddFriendComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_friend;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userInfo = (UserInfo) getIntent().getSerializableExtra(UserInfo.class.getSimpleName());
        setTitle(R.string.user_add_friend);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts after every edit. For example, typing hello shows 5 through the
                // user_text_count format.
                tvTextCount.setText(getString(R.string.user_text_count, s.length()));
            }
        });
        // Sets the starting count, because the watcher fires only on later edits.
        tvTextCount.setText(getString(R.string.user_text_count, 0));
    }

    /** 发送 */
    public void onViewClicked() {
        // Both texts are trimmed, so surrounding spaces are not sent and a message made only of
        // spaces goes out empty.
        mPresenter.sendRequest(userInfo.getImId(), etContent.getText().toString().trim(),
                etRemarkName.getText().toString().trim());
    }

    @Override
    public void onRequestSent() {
        showMessage("好友请求已发送");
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
