/*
 * Shows a paged, pull-to-refresh list of records of one type, with an optional summary line above
 * it. newInstance stores the type, and setupFragmentComponent injects the adapter and presenter.
 * initView inflates the layout and attaches the adapter. initData wires the pull-down and
 * load-more gestures to the presenter and then hands it the type. The presenter reports back
 * through finishRefresh, finishLoadMore, showBalanceSummary, showEmpty and showMessage to update
 * the views.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.user.R;
import com.soltefen.user.di.BalanceListComponentImpl;
import com.soltefen.user.mvp.contract.BalanceListContract;
import com.soltefen.user.mvp.model.entity.BalanceSummaryEntity;
import com.soltefen.user.mvp.presenter.BalanceListPresenter;
import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;

import javax.inject.Inject;

/**
 * 明细列表: type 0 余额, 1 佣金, 4 积分
 */
public class BalanceListFragment extends BaseFragment<BalanceListPresenter> implements BalanceListContract.BalanceListView {
    /**
     * Filled by the injection in setupFragmentComponent, and attached to the list in initView, so
     * injection must run before the view is built.
     */
    @Inject
    BalanceRecordAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    private TextView tvSummary;

    /**
     * The type goes into the arguments bundle under "type", and initData reads it back from there.
     */
    public static BalanceListFragment newInstance(int type) {
        BalanceListFragment fragment = new BalanceListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        BalanceListComponentImpl.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance_list, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        tvSummary = view.findViewById(R.id.tv_summary);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // On pull-down, true asks the presenter for a fresh first page; on load-more, false asks
        // for the next page.
        refreshLayout.setOnRefreshListener(refresh -> mPresenter.requestData(true));
        refreshLayout.setOnLoadMoreListener(refresh -> mPresenter.requestData(false));
        // Relies on the arguments set by newInstance: without them getArguments() returns null and
        // this line throws.
        mPresenter.setType(getArguments().getInt("type"));
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showBalanceSummary(BalanceSummaryEntity summary) {
        // The summary line keeps the visibility it has in the layout until the first summary
        // arrives, and then shows the summary's time text.
        tvSummary.setVisibility(View.VISIBLE);
        tvSummary.setText(summary.getTime());
    }

    @Override
    public void showEmpty() {
        // Inflates a new empty page without a parent on each call and hands it to the adapter as
        // its empty view.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.public_empty_page, null, false));
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are dropped, so no blank toast is shown.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
