/*
 * Shows a two-column grid of goods for one classification, loaded in pages by the presenter.
 * initData hands the classifyId extra to the presenter, then wires the search box, the refresh
 * layout and the grid. Pull-to-refresh and search both call loadGoods with true, and load-more
 * calls it with false, each time passing the current keyword and sort fields. finishRefresh,
 * finishLoadMore, showEmpty and the loading methods are the view side the presenter calls back.
 * Tapping a cell opens GoodsDetailActivity with that goods' id.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.di.component.GoodsListComponent;
import com.soltefen.shop.mvp.contract.GoodsListContract;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.presenter.GoodsListPresenter;
import com.soltefen.shop.mvp.ui.adapter.GoodsListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;

/**
 * 商品列表
 */
public class GoodsListActivity extends BaseActivity<GoodsListPresenter> implements GoodsListContract.GoodsListView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.iv_clear_search)
    ImageView ivClearSearch;

    private Context context;
    /**
     * Null until the first search action. After that it holds the trimmed text, which is an empty
     * string for a blank search.
     */
    private String keyword;
    private String orderField;
    /**
     * orderField and sortOrder are sent unchanged on every load. This class never reassigns
     * either, so orderField stays null.
     */
    private String sortOrder = "desc";
    private LoadingDialog loadingDialog;
    /**
     * Supplied by injection, so it exists before initRecycler attaches it.
     */
    @Inject
    GoodsListAdapter adapter;
    /**
     * Inflated on the first showEmpty call and reused after that.
     */
    private View emptyView;

    /**
     * The "classifyId" key must match what initData reads.
     */
    public static void start(Context context, long classifyId) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("classifyId", classifyId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        GoodsListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.public_activity_list_white;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        context = this;
        Bundle bundleData = getIntent().getExtras();
        if (bundleData != null) {
            long classifyId = bundleData.getLong("classifyId");
            // The classification reaches the presenter before any load runs. Without extras, init
            // is not called.
            mPresenter.init(classifyId);
        }

        //初始化方法
        initSearch();
        // The refresh listeners are set here, so a search before that would have no onRefresh to
        // trigger.
        initRefresh();
        initRecycler();
    }

    /**
     * 搜索初始化
     */
    private void initSearch() {
        // Makes the search bar visible in the shared list layout.
        rlSearch.setVisibility(View.VISIBLE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text. INVISIBLE keeps its space in the
                // layout.
                ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. It stores the trimmed keyword and calls
                // autoRefresh, which drives onRefresh to reload from the start. Returning true
                // consumes the action, and other actions fall through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {   //输入法的动作是搜索
                    keyword = etSearch.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置刷新组件属性
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecycler() {
        // Two columns per row.
        ArmsUtils.configRecyclerView(recyclerView, new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to Goods, and the detail page opens in normal (non-group) mode.
                Goods goods = (Goods) adapter.getItem(position);
                GoodsDetailActivity.start(context, goods.getId());
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Passes true with the current keyword and sort fields, so a new search replaces the list.
        mPresenter.loadGoods(true, orderField, keyword, sortOrder);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Passes false with the same fields, so the next page is fetched for the same query.
        mPresenter.loadGoods(false, orderField, keyword, sortOrder);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmpty() {
        if (emptyView == null) {
            // Inflated without a parent, then handed to the adapter. The adapter shows it while it
            // has no data.
            emptyView = LayoutInflater.from(context).inflate(R.layout.public_empty_page, null, false);
        }
        adapter.setEmptyView(emptyView);
    }

    private void setLoadingVisible(boolean visible) {
        // The dialog is created once and reused for every show and dismiss.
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
        // Empty or null messages are skipped.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
