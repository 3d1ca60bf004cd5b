/*
 * Shows invite codes in a vertical list with pull-to-refresh and load-more, and copies an item's
 * code when a child view in its row is tapped. The "type" argument selects the list and is passed
 * to the presenter's loadInviteCodes on every resume. A pull calls requestInviteCodes with true,
 * and load-more calls it with false. The presenter ends each gesture through finishRefresh or
 * finishLoadMore and shows progress with a loading dialog that is created when first needed.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.component.DaggerInviteCodeListComponent;
import com.soltefen.user.mvp.contract.invitecodelist.InviteCodeListContract;
import com.soltefen.user.mvp.model.entity.InviteCodeEntity;
import com.soltefen.user.mvp.presenter.InviteCodeListPresenter;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.imageloader.IntentUtils;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;

/**
 * ARouter registers the fragment under this path so other modules can reach it by path.
 */
@Route(path = "/user/InviteCodeListFragment")
public class InviteCodeListFragment extends BaseFragment<InviteCodeListPresenter> implements InviteCodeListContract, OnLoadMoreListener, OnRefreshListener {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Dagger supplies this in setupFragmentComponent, so it is ready by the time initData runs.
     */
    @Inject
    InviteCodeAdapter inviteCodeAdapter;

    private LoadingDialog loadingDialog;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int type;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerInviteCodeListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.public_fragment_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is absent.
            type = args.getInt("type");
        }

        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
        // This listens for clicks on child views, not whole rows. The item's code is passed to
        // IntentUtils.copyText.
        inviteCodeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InviteCodeEntity item = (InviteCodeEntity) adapter.getItem(position);
                IntentUtils.copyText(mContext, item.getCode());
            }
        });
        recyclerView.setAdapter(inviteCodeAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back to the page reloads the list.
        mPresenter.loadInviteCodes(type);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh passes true; onLoadMore passes false for the next request.
        mPresenter.requestInviteCodes(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestInviteCodes(false);
    }

    /**
     * The dialog is created on first use and then reused for every show and hide.
     */
    private void toggleLoading(boolean isShow) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setTitle(R.string.public_loading);
        }

        if (isShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Data pushed through setData is ignored.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        toggleLoading(true);
    }

    @Override
    public void hideLoading() {
        toggleLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty or null messages show no toast.
        if (!TextUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    /**
     * Left empty, so a request to close this view has no effect here.
     */
    @Override
    public void killMyself() {

    }
}
