/*
 * Searches members by keyword and lets the user open an add-friend screen for a result. Pressing
 * the keyboard's search action stores the trimmed text in keyword and starts an automatic refresh,
 * whose onRefresh passes keyword to the presenter's searchMembers; the presenter later ends the
 * refresh with finishRefresh. Load-more is turned off, so searches run only through refresh. The
 * shared keyword field links the editor action to the refresh, so a manual pull-down searches
 * again with the last submitted keyword.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.soltefen.user.di.SearchMemberComponent;
import com.soltefen.user.mvp.contract.SearchMemberContract;
import com.soltefen.user.mvp.presenter.SearchMemberPresenter;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;

import javax.inject.Inject;

/**
 * 搜索会员页面
 */
@Route(path = "/user/SearchMemberActivity")
public class SearchMemberActivity extends BaseActivity<SearchMemberPresenter>
        implements SearchMemberContract.SearchMemberView, OnRefreshListener {
    @Inject
    MemberListAdapter memberAdapter;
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
    private LoadingDialog loadingDialog;
    /**
     * Null until the first search action, so a pull-down before that sends null to the presenter.
     */
    private String keyword;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        SearchMemberComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Uses a shared white list layout; its search bar is made visible in initSearchView.
        return R.layout.public_activity_list_white;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        initSearchView();
        initRefreshLayout();
        initRecyclerView();
    }

    @OnClick(R2.id.iv_clear_search)
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_clear_search) {
            // Clearing the text also hides the clear icon through the watcher below, but it does
            // not reset keyword or the results already shown.
            etSearch.getText().clear();
        }
    }

    private void initSearchView() {
        rlSearch.setVisibility(View.VISIBLE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // as text appears or is cleared.
                ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions lets the
                // default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Example: "  abc " is stored as "abc".
                    keyword = etSearch.getText().toString().trim();
                    // autoRefresh shows the refresh header and calls onRefresh, so a typed search
                    // runs through the same path as a pull-down.
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        // No load-more listener is set, so only a refresh starts a search.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo user = (UserInfo) adapter.getItem(position);
                // Only taps on the rl_member child view are handled; other child ids are ignored.
                if (view.getId() == R.id.rl_member) {
                    // The entry is compared with the logged-in account by IM id, so the user
                    // cannot add themselves; the item's IM id must not be null here.
                    if (user.getImId().equals(LoginUtils.getInstance().getImId())) {
                        showMessage("不能添加自己");
                    } else {
                        AddFriendActivity.start(context, user);
                    }
                }
            }
        });

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.searchMembers(keyword);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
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
}
