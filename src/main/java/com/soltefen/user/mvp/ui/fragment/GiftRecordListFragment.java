/*
 * Shows a paged, pull-to-refresh list of gift records of one type for one user id. The fragment is
 * its own refresh and load-more listener and forwards both gestures to the presenter's
 * requestRecords. onResume calls loadRecords with the type and user id that initData read from the
 * arguments, so the list reloads each time the page comes back to the foreground. The presenter
 * ends gestures through hideLoading and finishLoadMore, and reports an empty result through
 * showEmpty.
 */
package com.soltefen.user.mvp.ui.fragment;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.soltefen.user.R;
import com.soltefen.user.di.component.DaggerGiftRecordListComponent;
import com.soltefen.user.mvp.contract.giftrecordlist.GiftRecordListContract;
import com.soltefen.user.mvp.presenter.GiftRecordListPresenter;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;

import javax.inject.Inject;

/**
 * 礼物记录: type 0 该用户收到的礼物, 1 自己赠送(购买)的礼物
 */
public class GiftRecordListFragment extends BaseFragment<GiftRecordListPresenter>
        implements GiftRecordListContract, OnRefreshListener, OnLoadMoreListener {

    /**
     * Injected in setupFragmentComponent and attached to the list in initData.
     */
    @Inject
    GiftRecordListAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    /**
     * Inflated on the first showEmpty call and reused by later ones.
     */
    private View emptyView;
    private int type;
    private long userId;

    /**
     * Without a user id, 0 is stored as the user id.
     */
    public static Fragment newInstance(int type) {
        return newInstance(type, 0);
    }

    public static Fragment newInstance(int type, long userId) {
        GiftRecordListFragment fragment = new GiftRecordListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGiftRecordListComponent.builder()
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
        // onResume passes these two fields to the presenter, so they must be read here first.
        type = getArguments().getInt("type");
        userId = getArguments().getLong("userId");
        // Looks up the views in the view that initView inflated, by way of getView().
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from another screen reloads the
        // records with the same type and user.
        mPresenter.loadRecords(type, userId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // true requests the first page again, and onLoadMore passes false to request the next
        // page.
        mPresenter.requestRecords(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestRecords(false);
    }

    @Override
    public void showEmpty() {
        // Inflated once without a parent, and the same view is given to the adapter each time.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.public_empty_page, null, false);
        }
        adapter.setEmptyView(emptyView);
    }

    /** 刷新结束 */
    @Override
    public void hideLoading() {
        // Only the pull-down refresh is ended here; load-more is ended in finishLoadMore.
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
