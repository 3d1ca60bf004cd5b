/*
 * Shows a paged list of team members with pull-to-refresh and load-more, under a header that holds
 * a total count. A refresh asks the presenter for members with true, and a load-more asks with
 * false. The presenter reports back through showTotal, finishRefresh and finishLoadMore. The
 * header is inflated in code rather than bound, and tvTotal is taken from it.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.component.DaggerPromotionStatisticsComponent;
import com.soltefen.user.mvp.contract.PromotionStatisticsContract;
import com.soltefen.user.mvp.presenter.PromotionStatisticsPresenter;
import com.soltefen.user.mvp.ui.adapter.TeamMemberAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;

/**
 * 推广页面
 */
public class PromotionStatisticsActivity extends BaseActivity<PromotionStatisticsPresenter> implements PromotionStatisticsContract.View, OnLoadMoreListener, OnRefreshListener {

  /**
   * Not bound by ButterKnife. It is assigned in createHeaderView, so it is null until
   * initRecyclerView has run.
   */
  TextView tvTotal;
  @BindView(R2.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R2.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  @Inject
  TeamMemberAdapter teamMemberAdapter;

  private Context context;
  private LoadingDialog loadingDialog;

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerPromotionStatisticsComponent.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.public_activity_list_white;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    context = this;
    // Listeners are attached before the list is set up; both use the context set just above.
    initRefreshLayout();
    initRecyclerView();
  }

  private void initRefreshLayout() {
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
  }

  private void initRecyclerView() {
    ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
    // The header is added before the adapter is attached, so the first layout already shows the
    // total row above the members.
    teamMemberAdapter.addHeaderView(createHeaderView());
    recyclerView.setAdapter(teamMemberAdapter);
  }

  private View createHeaderView() {
    // Inflated with no parent, so the header root's layout parameters do not come from a parent
    // view.
    View view = LayoutInflater.from(context).inflate(R.layout.view_promotion_statistics_header, null, false);
    tvTotal = view.findViewById(R.id.tv_total);
    return view;
  }

  @Override
  public void showTotal(int total) {
    tvTotal.setText(String.valueOf(total));
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Pull-to-refresh passes true and load-more below passes false; the presenter tells the two
    // requests apart by this flag.
    mPresenter.requestTeamMembers(true);
  }

  @Override
  public void finishRefresh() {
    // The null check covers calls that arrive after unbind has cleared refreshLayout.
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    mPresenter.requestTeamMembers(false);
  }

  @Override
  public void finishLoadMore() {
    if (refreshLayout != null) {
      refreshLayout.finishLoadMore();
    }
  }

  /**
   * Creates one dialog on first use and reuses it; hiding before any show still creates it.
   */
  private void setLoadingVisible(boolean visible) {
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
    // Null or empty messages are not shown.
    if (!TextUtils.isEmpty(message)) {
      ToastUtils.showShort(message);
    }
  }

}
