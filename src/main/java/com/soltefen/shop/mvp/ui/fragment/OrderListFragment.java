/*
 * Shows the orders of one status with pull-to-refresh and load-more, both driven through the
 * presenter, and sends each item's buttons to an order action or to another screen. The status
 * comes from the arguments set in newInstance; initData hands it to the presenter before any load.
 * A full reload runs in onResume. The presenter reports back through finishRefresh,
 * finishLoadMore, showEmpty and showMessage.
 */
package com.soltefen.shop.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.shop.R;
import com.soltefen.shop.di.component.OrderListComponent;
import com.soltefen.shop.mvp.contract.OrderListContract;
import com.soltefen.shop.mvp.model.entity.OrderBean;
import com.soltefen.shop.mvp.presenter.OrderListPresenter;
import com.soltefen.shop.mvp.ui.activity.CommentOrderActivity;
import com.soltefen.shop.mvp.ui.activity.OrderDetailActivity;
import com.soltefen.shop.mvp.ui.adapter.OrderListAdapter;

import javax.inject.Inject;

/**
 * 我的订单: 一种状态的订单, 可取消、付款、确认收货、评价、查看详情
 */
public class OrderListFragment extends BaseFragment<OrderListPresenter> implements OrderListContract.View {

    @Inject
    OrderListAdapter orderAdapter;

    /**
     * Assigned in initData and null before that.
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * status 0 待付款, 1 待发货, 2 待收货, 3 已完成
     */
    public static Fragment newInstance(int status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        // Key read back in initData; without it, getInt there yields 0.
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the view and fills its injected fields,
        // including the adapter the presenter also fills.
        OrderListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.public_fragment_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The status must be set before the first load, which runs in onResume.
        mPresenter.setStatus(getArguments().getInt("status"));
        View root = getView();
        refreshLayout = root.findViewById(R.id.refreshLayout);
        // Refresh reloads from page 1, and load-more appends the next page the presenter tracks.
        refreshLayout.setOnRefreshListener(layout -> mPresenter.loadOrders(true));
        refreshLayout.setOnLoadMoreListener(layout -> mPresenter.loadOrders(false));

        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
        recyclerView.setAdapter(orderAdapter);
        // The order is taken from the adapter by position, so the action applies to the row that
        // holds the tapped button.
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderBean order = orderAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.btn_cancel_order) {
                mPresenter.cancelOrder(order.getId());
            } else if (id == R.id.btn_payment) {
                mPresenter.payOrder(order.getId());
            } else if (id == R.id.btn_confirm_receive) {
                mPresenter.confirmReceive(order.getId());
            } else if (id == R.id.btn_evaluate) {
                CommentOrderActivity.start(getActivity(), order.getId());
            } else {//订单详情, 查看物流 (详情中有物流单号)
                OrderDetailActivity.start(getActivity(), order.getId());
            }
        });
    }

    //显示本页时 (第一次, 或从详情、评价返回) 重新加载
    @Override
    public void onResume() {
        super.onResume();
        // Each resume loads page 1 again, so returning from the detail or review screen replaces
        // the list instead of appending to it.
        mPresenter.loadOrders(true);
    }

    @Override
    public void finishRefresh() {
        // Skipped while refreshLayout is still null, before initData has assigned it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showEmpty() {
        // Inflated without a parent and set each time the presenter finds the list empty.
        orderAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.public_empty_page, null, false));
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // TextUtils.isEmpty also covers null, so null and blank server messages show no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
