/*
 * Shows the user's cards in a list filtered by a two-tab type selector, with pull-to-refresh and
 * load-more. The injected presenter does all loading and deleting and reports back through the
 * view methods: finishRefresh and finishLoadMore stop the refresh layout, and showMessage shows
 * text as a toast. Tab selection stores the type and reloads. Refresh and load-more call
 * requestCards without passing a type. Row edit and delete buttons either open AddCardActivity
 * with the card or send its id to the presenter, and an OK result from any started screen triggers
 * a refresh.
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.CardManagementComponentImpl;
import com.soltefen.user.mvp.contract.CardManagementContract;
import com.soltefen.user.mvp.model.entity.CardBean;
import com.soltefen.user.mvp.presenter.CardManagementPresenter;
import com.soltefen.user.mvp.ui.adapter.CardListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import me.jessyan.armscomponent.commonres.entity.TabEntity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 银行卡管理
 */
public class CardManagementActivity extends BaseActivity<CardManagementPresenter> implements CardManagementContract.CardManagementView,
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R2.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Filled by inject in setupActivityComponent; initRecyclerView attaches it to the list along
     * with its child-click handler.
     */
    @Inject
    CardListAdapter cardListAdapter;

    /**
     * Set to this activity in initData; used as the layout manager's context and cast to Activity
     * when opening the edit screen.
     */
    private Context context;
    /**
     * It starts at 1 so the first load matches the first tab.
     */
    private int cardType = 1;   // 选中类型 1 银行卡 - 2 支付宝

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter and cardListAdapter into this activity; initData relies on both being
        // set.
        CardManagementComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_card_management;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The context must be set before initRecyclerView uses it for the LinearLayoutManager, and
        // all listeners are attached before the first load so that the callbacks find them.
        context = this;
        initTabLayout();
        initRefreshLayout();
        initRecyclerView();

        // This first load uses cardType. Later tab switches reload through tabSelectListener.
        mPresenter.loadCardsByType(cardType);
    }

    /** 切换卡 */
    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("银行卡"));
        tabEntities.add(new TabEntity("支付宝"));
        tabLayout.setTabData(tabEntities);
        // Only a change of tab reloads; reselecting the current tab does nothing because
        // onTabReselect is empty.
        tabLayout.setOnTabSelectListener(tabSelectListener);
    }

    /** 刷新，加载更多 */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /** 卡片列表 */
    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        // Handles clicks on child views inside each row: the clicked view's id decides the action,
        // and ids other than tv_editor and tv_del are ignored.
        cardListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, so item is the card of the tapped row.
                CardBean item = (CardBean) adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.tv_editor) {
                    AddCardActivity.start((Activity) context, item);
                } else if (id == R.id.tv_del) {
                    // Deletion goes by card id only; the list is not touched here, so any change
                    // to it has to come through the presenter.
                    mPresenter.deleteCard(item.getId());
                }
            }
        });
        recyclerView.setAdapter(cardListAdapter);
    }

    OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // Maps tab position to type: position 0 gives 1 and position 1 gives 2; any other
            // position would also give 2.
            cardType = position == 0 ? 1 : 2;
            mPresenter.loadCardsByType(cardType);
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    @OnClick(R2.id.btn_add)
    public void onViewClicked() {
        // Starts the add screen without a card, unlike the row edit path, which passes the tapped
        // card.
        ArmsUtils.startActivity(AddCardActivity.class);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // true marks a pull-to-refresh; the spinner stops when the presenter calls finishRefresh.
        mPresenter.requestCards(true);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // false marks a load-more request; finishLoadMore below stops its footer.
        mPresenter.requestCards(false);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /** 返回结果成功时刷新数据 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: every RESULT_OK return triggers a refresh, and
        // cancelled returns do nothing.
        if (resultCode == Activity.RESULT_OK)
            mPresenter.requestCards(true);
    }
}
