/*
 * Shows a paged list of notices with pull-to-refresh and load-more. Tapping a row opens
 * NoticeDetailActivity with that notice's id. initData wires the refresh callbacks and the list,
 * and each callback asks the presenter for messages, passing true for refresh and false for
 * load-more. The contract callbacks stop the animations, set an empty page, toggle a lazily built
 * loading dialog and show toasts.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.component.DaggerMessageCenterComponent;
import com.soltefen.user.mvp.contract.MessageCenterContract;
import com.soltefen.user.mvp.model.entity.NoticeEntity;
import com.soltefen.user.mvp.presenter.MessageCenterPresenter;
import com.soltefen.user.mvp.ui.adapter.MessageCenterAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;

/**
 * 消息中心界面
 */
@Route(path = "/user/MessageCenterActivity")
public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> implements MessageCenterContract.MessageCenterView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Supplied by the inject call in setupActivityComponent.
     */
    @Inject
    MessageCenterAdapter messageAdapter;

    private Context context;
    private LoadingDialog loadingDialog;
    private View emptyView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageCenterComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // A shared layout. It must contain the refreshLayout and recyclerView ids, because the
        // binding requires both.
        return R.layout.public_activity_list_white;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        setupRefresh();
        setupRecyclerView();
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void setupRecyclerView() {
        // Draws a divider between vertically stacked rows; configRecyclerView then sets the linear
        // layout manager.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires the adapter's data to hold NoticeEntity objects.
                NoticeEntity noticeEntity = (NoticeEntity) adapter.getItem(position);
                NoticeDetailActivity.start(context, noticeEntity.getId());
            }
        });
        recyclerView.setAdapter(messageAdapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMessages(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMessages(false);
    }

    /**
     * This view has one stop method for both gestures, so it finishes both animations whichever
     * one was running.
     */
    @Override
    public void stopRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        // Inflated once and reused on later calls.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.public_empty_page, null, false);
        }
        messageAdapter.setEmptyView(emptyView);
    }

    /**
     * Built on first use and reused, so hideLoading before any showLoading still creates the
     * dialog and dismisses it.
     */
    private void toggleLoadingDialog(boolean isShow) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (isShow) {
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
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
