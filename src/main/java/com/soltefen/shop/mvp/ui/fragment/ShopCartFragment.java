/*
 * Shows the cart and lets the user select items, change counts or remove items through the
 * presenter, and starts checkout. After each request the presenter puts the server's cart into the
 * shared adapter and then calls showCart. showCart stores the selected count and writes the total
 * text; the settle button depends on that count. Loads run on pull-to-refresh and each time the
 * fragment becomes visible again after being hidden.
 */
package com.soltefen.shop.mvp.ui.fragment;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.shop.R;
import com.soltefen.shop.di.component.ShopCartComponent;
import com.soltefen.shop.mvp.contract.ShopCartContract;
import com.soltefen.shop.mvp.model.entity.ShopCartData;
import com.soltefen.shop.mvp.presenter.ShopCartPresenter;
import com.soltefen.shop.mvp.ui.activity.CreateOrederActivity;
import com.soltefen.shop.mvp.ui.adapter.ShopCartAdapter;

import java.text.DecimalFormat;

import javax.inject.Inject;

/**
 * 购物车
 */
@Route(path = "/shop/ShopCartFragment")
public class ShopCartFragment extends BaseFragment<ShopCartPresenter> implements ShopCartContract.View {

    @Inject
    ShopCartAdapter cartAdapter;

    private SmartRefreshLayout refreshLayout;
    private TextView tvTotalPrice;
    /**
     * Selected count from the last cart shown; 0 until the first showCart, so settle is refused
     * before any cart has loaded.
     */
    private int selectedCount;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        ShopCartComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_cart, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        View root = getView();
        refreshLayout = root.findViewById(R.id.refreshLayout);
        // Refresh uses the same request path as every cart operation, and that path ends the
        // indicator.
        refreshLayout.setOnRefreshListener(layout -> mPresenter.loadCart());
        tvTotalPrice = root.findViewById(R.id.tv_total_price);

        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
        recyclerView.setAdapter(cartAdapter);
        // Set once here; the adapter shows this view whenever its list is empty.
        cartAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.public_empty_page, recyclerView, false));
        // Positions go straight to the presenter, which reads the item from this adapter.
        cartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.ibtn_check) {
                mPresenter.toggleSelected(position);
            } else if (id == R.id.ibtn_add_goods) {
                mPresenter.changeCount(position, 1);
            } else if (id == R.id.ibtn_subtract_goods) {
                // The presenter ignores a decrease that would take the count below 1.
                mPresenter.changeCount(position, -1);
            } else if (id == R.id.ibtn_del_goods) {
                mPresenter.remove(position);
            }
        });

        //结算选中的商品
        root.findViewById(R.id.btn_settle).setOnClickListener(view -> {
            // Guarded by the selected count from the server's last cart, not by the adapter's
            // rows.
            if (selectedCount == 0) {
                showMessage("请选择要结算的商品");
                return;
            }
            CreateOrederActivity.startFromCart(mContext, 1);
        });
    }

    @Override
    public void showCart(ShopCartData cart) {
        selectedCount = cart.getSelectedCount();
        // The pattern prints up to four fraction digits and drops trailing zeros, e.g. 12.50 gives
        // 12.5 and 30.0 gives 30.
        DecimalFormat format = new DecimalFormat("###.####");
        StringBuilder total = new StringBuilder("合计: ¥").append(format.format(cart.getTotalPrice()));
        // Example: price 12.5 with deduct 30 gives 合计: ¥12.5+30积分; with deduct 0 only the price
        // part is shown.
        if (cart.getTotalDeduct() > 0) {
            total.append("+").append(format.format(cart.getTotalDeduct())).append("积分");
        }
        tvTotalPrice.setText(total);
    }

    @Override
    public void finishRefresh() {
        // Skipped while refreshLayout is still null, before initData has assigned it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    //切换到购物车标签时刷新
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show and hide changes, not on the first display, so this covers
        // returning to the tab.
        if (!hidden) {
            mPresenter.loadCart();
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // TextUtils.isEmpty also covers null, so null and blank messages show no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
