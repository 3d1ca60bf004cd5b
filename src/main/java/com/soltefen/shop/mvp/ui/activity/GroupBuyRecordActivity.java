/*
 * Lists group-buy records with pull-to-refresh and paging, above a header that shows two counts
 * and an automatic-mode switch. The int extra "type" is handed to both the adapter and the
 * presenter to choose the mode. Each row's child buttons cancel the record, pick an address,
 * convert it to consignment after an agreement dialog, or open its details. The tapped record is
 * kept in selectedRecord so that later callbacks can act on it: the address screen's result and
 * the dialog confirmation. The presenter pushes counts, switch state, the empty state and load
 * completion back through the view methods.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.di.component.GroupBuyRecordComponent;
import com.soltefen.shop.mvp.contract.grouprecord.GroupBuyRecordView;
import com.soltefen.shop.mvp.model.entity.GroupBuyRecord;
import com.soltefen.shop.mvp.model.entity.GroupBuyRecordStats;
import com.soltefen.shop.mvp.presenter.GroupBuyRecordPresenter;
import com.soltefen.shop.mvp.ui.adapter.GroupBuyRecordAdapter;
import com.soltefen.shop.mvp.ui.dialog.ConsignmentAgreementDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.recyclerview.SpaceItemDecoration;
import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;
import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;

/**
 * 拼购记录分类列表
 *
 */
@Route(path = "/shop/GroupBuyRecordActivity")
public class GroupBuyRecordActivity extends BaseActivity<GroupBuyRecordPresenter>
        implements GroupBuyRecordView,
        OnLoadMoreListener, OnRefreshListener {

    /**
     * Mode taken from the launch extras; it stays 0 when no extras are passed, and Bundle.getInt
     * also returns 0 when the key is absent.
     */
    private int type;
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Inflated on the first showEmptyView call and reused after that.
     */
    private View emptyView;

    /**
     * Record whose row button was tapped most recently. onActivityResult and the consignment
     * confirmation read it only when they run, so they act on whichever record was tapped last.
     */
    private GroupBuyRecord selectedRecord;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_header)
    LinearLayout llHeader;
    @BindView(R2.id.tv_bingo_num)
    TextView tvBingoNum;
    @BindView(R2.id.tv_no_bingo_num)
    TextView tvNoBingoNum;
    @BindView(R2.id.tv_auto_status)
    TextView tvAutoStatus;
    @BindView(R2.id.switch_auto_status)
    Switch switchAutoStatus;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Injected in setupActivityComponent; initData sets its time mode before it is attached to the
     * list.
     */
    @Inject
    GroupBuyRecordAdapter adapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Registers this activity as the presenter's view, so results come back through the
        // GroupBuyRecordView methods below.
        GroupBuyRecordComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_group_buy_record;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        this.context = this;
        // Without extras the default type of 0 is used.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.type = extras.getInt("type");
        }
        // Type 2 hides the stats header and shows consignment times.
        if (this.type == 2) {
            llHeader.setVisibility(View.GONE);
        }
        // The adapter gets the mode before the list is set up and before the presenter is told
        // about it.
        adapter.setTimeMode(type);
        bindRefreshListeners();
        initRecyclerView();
        // Runs last, once the listeners and the list are ready for whatever the presenter sends
        // back.
        mPresenter.setStatus(type);
    }

    private void bindRefreshListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        // Dimension resource read in pixels and used as the gap between rows of the vertical list.
        int spacePx = getResources().getDimensionPixelSize(R.dimen.public_dp_4);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacePx, SpaceItemDecoration.VERTICAL_LIST));
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // One handler serves all row buttons; it first saves the tapped record, then branches on
        // the clicked view's id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedRecord = (GroupBuyRecord) adapter.getItem(position);
                int viewId = view.getId();
                if (viewId == R.id.btn_cancel_group_buy) {
                    mPresenter.cancelRecord(selectedRecord.getId());
                } else if (viewId == R.id.btn_select_packup) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSelect", true);
                    // Opens the address list in selection mode; 272 is the request code that
                    // onActivityResult matches to apply the chosen address.
                    ArmsRouter.navigateForResult((Activity) context, "/user/ReceiveAddressListActivity", bundle, 272);
                } else if (viewId == R.id.btn_conversion_consignment) {
                    ConsignmentAgreementDialog dialog = new ConsignmentAgreementDialog();
                    // Reading the agreement asks the presenter to load it. Confirming calls
                    // confirmRecord with selectedRecord as it stands at that moment.
                    dialog.setListener(new ConsignmentAgreementDialog.AgreementListener() {
                        @Override
                        public void onAgreementRead() {
                            mPresenter.loadAgreement();
                        }

                        @Override
                        public void onAgreementConfirmed() {
                            mPresenter.confirmRecord(selectedRecord.getId());
                        }
                    }).show(getSupportFragmentManager(), "确认寄售");
                } else if (viewId == R.id.btn_detail) {
                    GroupBuyRecordDetailActivity.start(context, selectedRecord.getId(), selectedRecord.getGoodsId());
                }
            }
        });
    }

    /**
     * Each count is drawn in the theme colour, with its label on the next line; for example, a
     * count of 3 shows a coloured 3 above its label.
     */
    @Override
    public void showRecordStats(GroupBuyRecordStats stats) {
        SpanUtils.with(tvBingoNum)
                .append(String.valueOf(stats.getBingoNum()))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                .appendLine()
                .append("拼中")
                .create();
        SpanUtils.with(tvNoBingoNum)
                .append(String.valueOf(stats.getNoBingoNum()))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                .appendLine()
                .append("未拼中")
                .create();
        // The listener is detached while the switch is set from the stats, so showing the stored
        // state does not call toggleStatus; only the value 1 turns the switch on.
        switchAutoStatus.setOnCheckedChangeListener(null);
        switchAutoStatus.setChecked(stats.getAutoStatus() == 1);
        switchAutoStatus.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Sends 1 when the switch is turned on and 0 when it is turned off.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mPresenter.toggleStatus(isChecked ? 1 : 0);
        }
    };

    @Override
    public void updateAutoStatus(int autoStatus) {
        // Same detach-and-reattach step as in showRecordStats, so applying the presenter's value
        // is not sent back as a new toggle.
        switchAutoStatus.setOnCheckedChangeListener(null);
        switchAutoStatus.setChecked(autoStatus == 1);
        switchAutoStatus.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // true reloads from the start, and onLoadMore passes false to fetch more.
        mPresenter.loadRecords(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadRecords(false);
    }

    @Override
    public void finishRefresh() {
        // refreshLayout becomes null after the view binding unbinds, so a late callback is
        // ignored.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        // Inflated without a parent so the adapter can place it; the same view is reused on later
        // calls.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.public_empty_page, null, false);
        }
        adapter.setEmptyView(emptyView);
    }

    /**
     * Builds the dialog lazily, then shows it or dismisses it for showLoading and hideLoading.
     */
    private void showLoadingDialog(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (show) loadingDialog.show(); else loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        showLoadingDialog(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty or null messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 272 is handled; other codes and cancelled
        // results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 272) {
                Bundle bundle = data.getExtras();
                // The chosen address arrives as a Serializable under the simple class name of
                // AddressEntity; its Long id is unboxed to long for updateRecord.
                AddressEntity address = (AddressEntity) bundle.getSerializable(AddressEntity.class.getSimpleName());
                mPresenter.updateRecord(selectedRecord.getId(), address.getId().longValue());
            }
        }
    }

    /**
     * Gives the presenter this screen as an Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
