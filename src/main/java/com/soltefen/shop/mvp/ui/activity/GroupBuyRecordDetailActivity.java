/*
 * Shows a paged, pull-to-refresh list of group-buy records for one order and goods pair, with the
 * loading and paging logic held in the injected presenter. The order and goods ids arrive as
 * intent extras and go to the presenter once in initData, before listeners and the list are wired.
 * Swiping calls the presenter's loadRecords, and the presenter answers through the view contract:
 * finishRefresh, finishLoadMore, showEmptyView, showLoading and hideLoading. The injected adapter
 * is shared by the RecyclerView and the empty-page logic.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.di.component.GroupBuyRecordDetailComponent;
import com.soltefen.shop.mvp.contract.GroupBuyRecordDetailContract;
import com.soltefen.shop.mvp.presenter.GroupBuyRecordDetailPresenter;
import com.soltefen.shop.mvp.ui.adapter.GroupbuyRecordDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;

public class GroupBuyRecordDetailActivity extends BaseActivity<GroupBuyRecordDetailPresenter> implements GroupBuyRecordDetailContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds this activity itself, assigned first in initData, and used as the Context for the
     * layout manager and the empty-view inflater.
     */
    private Context context;
    /**
     * Created lazily on first use and then reused for every later show or dismiss.
     */
    private LoadingDialog loadingDialog;
    /**
     * Inflated once and cached, so repeated empty results hand the same view back to the adapter.
     */
    private View emptyView;

    /**
     * Packs both ids as long extras under the keys "orderId" and "goodsId", which initData reads
     * back by the same names.
     */
    public static void start(Context context,long orderId,long goodsId) {
        Intent intent = new Intent(context, GroupBuyRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putLong("goodsId", goodsId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects the presenter and
        // goodsAdapter, which initRecyclerView needs to be non-null.
        GroupBuyRecordDetailComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned layout must contain the refreshLayout and recyclerView ids bound above, or
        // the binding step throws.
        return R.layout.public_activity_list_white;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        // If the extras bundle is missing, init is never called; a missing single key reads as 0
        // through getLong.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            long orderId = bundle.getLong("orderId");
            long goodsId = bundle.getLong("goodsId");
            mPresenter.init(orderId,goodsId);
        }
        // Listeners are attached after the presenter has its ids, so a swipe can never reach
        // loadRecords before init.
        setRefreshListeners();
        initRecyclerView();
    }

    private void setRefreshListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        // Vertical linear list; it uses the context field, so it must run after context is set.
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down passes true to the shared loadRecords call, and onLoadMore passes false, so
        // one presenter method serves both gestures.
        mPresenter.loadRecords(true);
    }

    @Override
    public void finishRefresh() {
        // Stops the header animation; the presenter calls this through the contract when a refresh
        // ends.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadRecords(false);
    }

    @Override
    public void finishLoadMore() {
        // Stops the footer animation that onLoadMore started.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        if (emptyView == null) {
            // Inflated with no parent and without attaching, so the adapter can attach it itself
            // as its empty view.
            emptyView = LayoutInflater.from(context).inflate(R.layout.public_empty_page, null, false);
        }
        goodsAdapter.setEmptyView(emptyView);
    }

    /**
     * Injected in setupActivityComponent; referenced by initRecyclerView and showEmptyView.
     */
    @Inject
    GroupbuyRecordDetailAdapter goodsAdapter;

    private void showLoadingDialog(boolean toShow) {
        // Creates the dialog even when the first call is a dismiss, so hideLoading before
        // showLoading still works.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (toShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        showLoadingDialog(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages are dropped, because TextUtils.isEmpty is true for both, so no
        // blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
