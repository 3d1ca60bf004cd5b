/*
 * Shows members in a two-column grid with a search box, pull-to-refresh and load-more, and opens a
 * member's detail screen on tap. The page type and filter values first come as arguments from
 * newInstance, and setData can later replace the filters and copy them into the presenter.
 * onResume calls loadMembers with the current fields. Refresh, load-more and filter changes call
 * requestMembers with the last submitted search keyword: true for a refresh and false for more
 * items. The presenter reports back through finishRefreshing, finishLoadingMore, showEmptyView and
 * the loading dialog.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.component.DaggerMemberGridsComponent;
import com.soltefen.user.mvp.contract.MemberGridsContract;
import com.soltefen.user.mvp.presenter.MemberGridsPresenter;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;
import com.soltefen.user.mvp.ui.adapter.MemberGridsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.recyclerview.GridSpacingItemDecoration;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public class MemberGridsFragment extends BaseFragment<MemberGridsPresenter> implements MemberGridsContract.View, OnLoadMoreListener, OnRefreshListener {
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.iv_clear_search)
    ImageView ivClearSearch;
    @Inject
    MemberGridsAdapter memberGridsAdapter;

    /**
     * Filter values, first read from the arguments and then replaced whenever setData receives a
     * Bundle.
     */
    private int sexStatus, lessthanAge;
    public long appearanceId;

    private LoadingDialog loadingDialog;
    private View emptyView;

    private int type;
    /**
     * Stays null until the first search action. Clearing the box with the clear icon does not
     * change it; only the next search action does.
     */
    private String searchKeyword;

    /**
     * Stores every value in the argument Bundle under the keys that initData reads back.
     */
    public static MemberGridsFragment newInstance(int type,int sexStatus,int lessthanAge,long appearanceId) {
        MemberGridsFragment fragment = new MemberGridsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("sexStatus", sexStatus);
        args.putInt("lessthanAge", lessthanAge);
        args.putLong("appearanceId", appearanceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMemberGridsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_grids, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no arguments, type and all filter values stay 0.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            sexStatus = args.getInt("sexStatus");
            lessthanAge = args.getInt("lessthanAge");
            appearanceId = args.getLong("appearanceId");
        }

        initSearchView();
        initRefreshLayout();
        initRecyclerView();
    }

    private void initSearchView() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text; INVISIBLE keeps its space so the
                // layout does not shift.
                ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled and consumed; any other action returns false so
                // the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = etSearch.getText().toString().trim();
                    // autoRefresh starts the refresh animation and leads to onRefresh, which
                    // requests the first page using the keyword just stored.
                    refreshLayout.autoRefresh();
                    KeyboardUtils.hideSoftInput(getActivity());
                    return true;
                }
                return false;
            }
        });
        ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.getText().clear();
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        // Two columns; the spacing decoration is given the same span count of 2 and a spacing of
        // public_dp_4 pixels.
        ArmsUtils.configRecyclerView(recyclerView, new GridLayoutManager(mContext, 2));
        int gradPadding = getResources().getDimensionPixelSize(R.dimen.public_dp_4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, gradPadding, true));
        recyclerView.setAdapter(memberGridsAdapter);
        memberGridsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to UserInfo, and only its id is passed on to the detail screen.
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                MemberInfoActivity.start(mContext, userInfo.getId());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with the latest filter fields. Pages that were off screen when
        // setData ran pick up the new values here.
        mPresenter.loadMembers(type,sexStatus,lessthanAge,appearanceId);
    }

    @Override
    public void setData(@Nullable Object data) {
        // instanceof already rules out null; data that is not a Bundle is ignored.
        if (data != null && data instanceof Bundle) {
            Bundle args = (Bundle) data;
            sexStatus = args.getInt("sexStatus");
            lessthanAge = args.getInt("lessthanAge");
            appearanceId = args.getLong("appearanceId");
            mPresenter.setSex(sexStatus);
            mPresenter.setAge(lessthanAge);
            mPresenter.setAppearance(appearanceId);
            // Only a resumed page reloads at once. The others keep the new values in their fields
            // and presenter until they resume.
            if (isResumed())
                mPresenter.requestMembers(true, searchKeyword);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestMembers(true, searchKeyword);
    }

    @Override
    public void finishRefreshing() {
        // The null check lets a late call arrive after the view binding has cleared the field.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestMembers(false, searchKeyword);
    }

    @Override
    public void finishLoadingMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        // The empty page is inflated once and reused. It has no parent, so no container layout
        // params are applied.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.public_empty_page, null, false);
        }
        memberGridsAdapter.setEmptyView(emptyView);
    }

    /**
     * The dialog is created on first use from getContext and then shown or hidden as asked.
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
