/*
 * Shows a vertical list with row dividers inside a pull-to-refresh layout, backed by an injected
 * TeamMemberAdapter. An integer type travels from newInstance through the fragment arguments under
 * the key "type" and is read back in initData before loading and list setup run.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.mvp.ui.adapter.TeamMemberAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

public class MemberListFragment extends BaseFragment {

    /**
     * Field injection needs a non-private field so the generated injector can assign it.
     */
    @Inject
    TeamMemberAdapter adapter;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int type;

    public static MemberListFragment newInstance(int type) {
        MemberListFragment fragment = new MemberListFragment();
        Bundle args = new Bundle();
        // The key must match the one read in initData.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.public_fragment_list, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // getInt also yields 0 when the key is absent.
            type = args.getInt("type");
        }

        loadData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The vertical divider matches the vertical orientation of the LinearLayoutManager set
        // just below.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
        // The adapter is attached only after the layout manager has been configured.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
    }
}
