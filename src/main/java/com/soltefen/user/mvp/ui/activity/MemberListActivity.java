/*
 * Shows a paged, searchable list of related users, chosen by the integer userType extra: 1
 * friends, 2 followed users, 3 fans. initData reads the type, sets the title, and shows the
 * add-friend button for type 1. It then wires the search box, the pull-to-refresh callbacks and
 * the list, and finally gives the type to the presenter with setCategory. Refresh and load-more
 * both call loadMembers with the last keyword submitted from the keyboard. The contract methods
 * end refresh or load-more animations, set an empty page, toggle a lazily built loading dialog and
 * show toasts.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import com.soltefen.user.di.component.DaggerMemberListComponent;
import com.soltefen.user.mvp.contract.MemberListContract;
import com.soltefen.user.mvp.presenter.MemberListPresenter;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 好友、关注、粉丝列表
 */
@Route(path = "/user/MemberListActivity")
public class MemberListActivity extends BaseActivity<MemberListPresenter> implements MemberListContract.View, OnLoadMoreListener, OnRefreshListener {

    /**
     * initData makes this button visible only when userType is 1.
     */
    @BindView(R2.id.btn_add_firend)
    Button btnAddFirend;
    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Supplied by the inject call in setupActivityComponent, and configured in setupRecyclerView.
     */
    @Inject
    MemberListAdapter memberAdapter;

    private Context context;
    /**
     * Stays 0 when the intent carries no extras. In that case no title branch matches, and 0 is
     * passed on to the adapter and the presenter.
     */
    private int userType;//用户关系类型：1好友 2关注 3粉丝
    /**
     * Set only when the keyboard search action fires, and null until then. Both loadMembers calls
     * pass it as it is.
     */
    private String searchKeyword;
    private LoadingDialog loadingDialog;
    /**
     * Inflated on the first showEmptyView call and reused after that.
     */
    private View emptyView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMemberListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_member_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Bundle.getInt returns 0 if the key is absent.
            userType = args.getInt("userType");
        }
        // Type 1 also reveals the add-friend button; types 2 and 3 only change the title.
        if (userType == 1) {
            setTitle(R.string.user_firend);
            btnAddFirend.setVisibility(View.VISIBLE);
        } else if (userType == 3) {
            setTitle(R.string.user_fans);
        } else if (userType == 2) {
            setTitle(R.string.user_follow);
        }
        // setupRecyclerView reads userType, so these calls must stay after the extras have been
        // read.
        setupSearch();
        setupRefresh();
        setupRecyclerView();
        // No load is started here. Loads come only through onRefresh and onLoadMore, for example
        // when the search action calls autoRefresh.
        mPresenter.setCategory(userType);
    }

    /**
     * One handler serves both clickable views and branches on the view id. The annotation uses R2
     * ids, while the comparison uses R ids.
     */
    @OnClick({R2.id.btn_add_firend, R2.id.iv_clear_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_firend) {
            ArmsUtils.startActivity(SearchMemberActivity.class);
        } else if (id == R.id.iv_clear_search) {
            // Clearing the text fires onTextChanged, which hides the clear icon. It leaves
            // searchKeyword unchanged and does not reload the list.
            etSearch.getText().clear();
        }
    }

    /**
     * The clear icon follows the text on every change, while a search only starts from the
     * keyboard's search action.
     */
    private void setupSearch(){
        rlSearch.setVisibility(View.VISIBLE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE, unlike GONE, keeps the icon's space, so the search box layout does
                // not shift as text appears.
                ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false lets the editor handle any
                // other action. Example: typing " tom " and pressing search stores "tom" and
                // starts an animated refresh, which leads to onRefresh.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = etSearch.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * The adapter receives userType here. On a child click inside a row, the row container opens
     * that user's detail screen, and the cancel-follow button asks the presenter to delete that
     * user at the clicked position.
     */
    private void setupRecyclerView() {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        memberAdapter.setUserType(userType);
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires the adapter's data to hold UserInfo objects.
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.rl_member) {
                    MemberInfoActivity.start(context, userInfo.getId());
                } else if (id == R.id.btn_cancel_follow) {
                    mPresenter.deleteMember(userInfo.getId(),position);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The only difference from onLoadMore is the first argument: true here, false there.
        mPresenter.loadMembers(true,searchKeyword);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMembers(false,searchKeyword);
    }

    @Override
    public void stopRefresh() {
        // Both stop methods only end the layout's animation and leave the adapter's data
        // untouched.
        refreshLayout.finishRefresh();
    }

    @Override
    public void stopLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        // The first call inflates the empty page; later calls hand the same view to the adapter
        // again.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.public_empty_page, null, false);
        }
        memberAdapter.setEmptyView(emptyView);
    }

    /**
     * The dialog is created on first use and reused after that, so hiding it before it was ever
     * shown just builds it and dismisses it.
     */
    private void toggleLoadingDialog(boolean isShow) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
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
        toggleLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        toggleLoadingDialog(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // TextUtils.isEmpty also covers null, so empty or null messages produce no toast.
        if (!TextUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Exposes this activity to callers of the contract that need an Activity instance.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
