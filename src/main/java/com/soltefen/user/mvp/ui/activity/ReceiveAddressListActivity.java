/*
 * Shows a pull-to-refresh, pageable list of receive addresses and lets the user add, edit, delete
 * or, in select mode, pick one. Pull-down and load-more both call the presenter's loadAddresses,
 * with true for a refresh and false for more items, and the presenter reports back through
 * finishRefresh, finishLoadMore, showLoading, hideLoading and showMessage. In select mode,
 * switched on by the "isSelect" extra, tapping an item returns it to the caller as a result and
 * closes the screen; otherwise tapping opens the edit screen. A RESULT_OK result coming back to
 * this activity triggers a fresh reload.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.ReceiveAddressComponent;
import com.soltefen.user.mvp.contract.ReceiveAddressListContract;
import com.soltefen.user.mvp.presenter.ReceiveAddressListPresenter;
import com.soltefen.user.mvp.ui.adapter.ReceiveAddressAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;

import javax.inject.Inject;

/**
 * 收货地址列表页面
 */
@Route(path = "/user/ReceiveAddressListActivity")
public class ReceiveAddressListActivity extends BaseActivity<ReceiveAddressListPresenter>
        implements ReceiveAddressListContract.ReceiveAddressListView, OnLoadMoreListener, OnRefreshListener {
    /**
     * Supplied by the ReceiveAddressComponent injection in setupActivityComponent, so it is null
     * until that injection has run.
     */
    @Inject
    ReceiveAddressAdapter addressAdapter;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Stays false unless the launching intent carries "isSelect" as true; it decides whether an
     * item tap returns a result or opens the editor.
     */
    private boolean isSelect;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ReceiveAddressComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_receive_address_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Kept for the listeners below, which cast it back to Activity when starting the edit
        // screen.
        context = this;
        Bundle data = getIntent().getExtras();
        if (data != null) {
            isSelect = data.getBoolean("isSelect");
        }
        // Only select mode changes the title; otherwise the default title stays.
        if (isSelect) {
            setTitle("请选择地址");
        }
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to AddressEntity, so the adapter must hold only that type.
                AddressEntity address = (AddressEntity) adapter.getItem(position);
                if (isSelect) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The key is the simple class name "AddressEntity"; the caller must use the
                    // same key to read the address back from the result extras.
                    bundle.putSerializable(AddressEntity.class.getSimpleName(), address);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    // killMyself calls finish, which delivers the result set above to the caller.
                    killMyself();
                } else {
                    AddReceiveAddressActivity.start((Activity) context, address);
                }
            }
        });
        // Child clicks come from the row's edit and delete views; taps on any other child id do
        // nothing.
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressEntity address = (AddressEntity) adapter.getItem(position);
                int viewId = view.getId();
                if (viewId == R.id.tv_editor) {
                    AddReceiveAddressActivity.start((Activity) context, address);
                } else if (viewId == R.id.tv_del) {
                    // Only the address id is sent; the row is not removed from the adapter here.
                    mPresenter.deleteAddress(address.getId());
                }
            }
        });

        recyclerView.setAdapter(addressAdapter);
    }

    @OnClick(R2.id.btn_add_address)
    public void onViewClicked() {
        ArmsUtils.startActivity(AddReceiveAddressActivity.class);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // true marks a refresh and false a request for more items; how pages are counted is up to
        // the presenter.
        mPresenter.loadAddresses(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadAddresses(false);
    }

    @Override
    public void finishRefresh() {
        // SmartRefreshLayout keeps its header in the refreshing state until this is called, so
        // every refresh must end with a call here.
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * The dialog is created lazily on first use and reused afterwards; a hide before any show
     * still creates it and then dismisses it.
     */
    private void toggleLoadingDialog(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (show) {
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
        // TextUtils.isEmpty treats both null and "" as empty, so blank text never shows an empty
        // toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled screen, leave the list as it is;
        // requestCode is not checked, so any successful result reloads.
        if (resultCode != RESULT_OK) {
            return;
        }
        mPresenter.loadAddresses(true);
    }
}
