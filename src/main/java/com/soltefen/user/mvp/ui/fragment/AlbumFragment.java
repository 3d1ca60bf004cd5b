/*
 * Shows one album's images in a three-column grid backed by the injected AlibumListAdapter, and
 * hands pull-to-refresh and load-more to AlbumPresenter. newInstance stores the album id in the
 * fragment arguments. initData hooks up the refresh listeners and then passes that id to the
 * presenter. The presenter stops the indicators through finishRefresh and finishLoadMore and shows
 * toasts through showMessage.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.user.R;
import com.soltefen.user.di.AlbumComponentImpl;
import com.soltefen.user.mvp.contract.AlbumContract;
import com.soltefen.user.mvp.presenter.AlbumPresenter;
import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;

import javax.inject.Inject;

/**
 * 相册: 参数 albumId
 */
public class AlbumFragment extends BaseFragment<AlbumPresenter> implements AlbumContract.AlbumView {
    @Inject
    AlibumListAdapter adapter;

    private SmartRefreshLayout refreshLayout;

    /**
     * initData reads albumId from these arguments, so the fragment expects to be created through
     * this factory.
     */
    public static AlbumFragment newInstance(long albumId) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putLong("albumId", albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        AlbumComponentImpl.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.public_fragment_list, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Three columns per row, so for example seven images fill two full rows and one more cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A refresh asks requestAlbums for the first page again with true; load-more asks for the
        // next page with false.
        refreshLayout.setOnRefreshListener(refresh -> mPresenter.requestAlbums(true));
        refreshLayout.setOnLoadMoreListener(refresh -> mPresenter.requestAlbums(false));
        // Reads the id saved by newInstance and gives it to the presenter; this method sends no
        // request itself.
        mPresenter.setAlbumId(getArguments().getLong("albumId"));
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void finishRefresh() {
        // Called by the presenter when a refresh ends, so the pull indicator stops.
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
