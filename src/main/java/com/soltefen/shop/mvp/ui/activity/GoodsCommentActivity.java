/*
 * Shows the comments for one product in a list with pull-to-refresh and load-more, whose header
 * holds the comment count, the praise rate and four filter buttons. launch passes the product id
 * as an extra, and initData reads it back and asks the presenter for the first load. Refresh,
 * load-more and filter changes all go to the presenter's requestComments with the current
 * commentTag, which the filter buttons set. The presenter calls back into showComments,
 * finishRefresh, finishLoadMore and the loading methods.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.di.component.GoodsCommentComponent;
import com.soltefen.shop.mvp.contract.GoodsCommentContract.GoodsCommentView;
import com.soltefen.shop.mvp.model.entity.GoodsComments;
import com.soltefen.shop.mvp.presenter.GoodsCommentPresenter;
import com.soltefen.shop.mvp.ui.adapter.GoodsCommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.recyclerview.MyDividerItemDecoration;

public class GoodsCommentActivity extends BaseActivity<GoodsCommentPresenter> implements GoodsCommentView,
        OnLoadMoreListener,
        OnRefreshListener{

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    GoodsCommentAdapter commentAdapter;

    /**
     * These header views are assigned in createHeaderView and read by showComments; they stay null
     * until initRecyclerView has built the header.
     */
    private Context context;
    private LoadingDialog loadingDialog;
    private TextView commentCountView, praiseRateView;
    private RadioGroup commentFilterGroup;
    private RadioButton allRadio, goodRadio, normalRadio, badRadio;

    /**
     * Stays 0 when the activity is started without extras.
     */
    private long goodsId;
    /**
     * Stays null until a filter button is checked, so a pull-to-refresh before any choice passes
     * null; the "all" button sets the empty string instead.
     */
    private String commentTag;

    /**
     * 启动商品评论页面
     */
    public static void launch(Context context, long goodsId) {
        // The id is stored under the "goodsId" key, which initData reads back.
        Intent intent = new Intent(context, GoodsCommentActivity.class);

        Bundle bundle = new Bundle();
        bundle.putLong("goodsId", goodsId);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        GoodsCommentComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_list_white;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        Bundle commentBundle = getIntent().getExtras();
        if(null != commentBundle) goodsId = commentBundle.getLong("goodsId");

        bindRefreshListeners();

        initRecyclerView();

        // Runs after initRecyclerView, so the header views already exist when the presenter's
        // results reach showComments.
        mPresenter.loadGoodsComments(goodsId);
    }

    private void bindRefreshListeners() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    private void initRecyclerView() {

        // RecyclerView配置
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(1));
        recyclerView.setAdapter(commentAdapter);

        // 添加商品评论的头部
        commentAdapter.addHeaderView(createHeaderView());

    }

    private View createHeaderView() {

        // Inflated without a parent because the adapter attaches it as a header; the views found
        // below are kept in fields for showComments to update.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_goods_comment_header, null, false);
        commentCountView = headerView.findViewById(R.id.tv_comment);             // 评论
        praiseRateView = headerView.findViewById(R.id.tv_praise_rate);           // 好评率
        commentFilterGroup =   headerView.findViewById(R.id.rg_goods_comment); // 类型选择器
        allRadio = headerView.findViewById(R.id.rbtn_all);                     // 全部
        goodRadio = headerView.findViewById(R.id.rbtn_good);                   // 好评
        normalRadio = headerView.findViewById(R.id.rbtn_normal);               // 中评
        badRadio = headerView.findViewById(R.id.rbtn_bad);                     // 差评

        commentFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // An id that matches none of the four buttons leaves commentTag unchanged. Every
                // change reloads the list, passing true as the first argument.
                if(checkedId == R.id.rbtn_all){
                    commentTag = "";
                }else if(checkedId == R.id.rbtn_good){
                    commentTag = "good";
                }else if(checkedId == R.id.rbtn_normal){
                    commentTag = "normal";
                }else if(checkedId == R.id.rbtn_bad){
                    commentTag = "bad";
                }

                mPresenter.requestComments(true, commentTag);

            }
        });

        return headerView;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh passes true and load-more passes false to requestComments, both with the
        // same filter tag.
        mPresenter.requestComments(true, commentTag);
    }

    @Override
    public void showComments(GoodsComments comments) {

        // SpanUtils applies setForegroundColor to the most recently appended text, so only the
        // bracketed count gets the light colour, not the label.
        GoodsComments.CommentQty  commentQty = comments.getCommentQty();
        SpanUtils.with(commentCountView)
                .append("评价")
                .append(String.format("(%d)", commentQty.getAllQty()))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_common_text_light))
                .create();

        SpanUtils.with(praiseRateView)
                .append("好评率 ")
                .append(String.format("%.1f%%", commentQty.getAllQty() > 0 ? (100f * commentQty.getGoodQty() / commentQty.getAllQty()) : 0f))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_red))
                .create();

        allRadio.setText(String.format("全部(%d)", commentQty.getAllQty()));
        goodRadio.setText(String.format("好评(%d)", commentQty.getGoodQty()));
        normalRadio.setText(String.format("中评(%d)", commentQty.getNormaleQty()));
        badRadio.setText(String.format("差评(%d)", commentQty.getBadQty()));

    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestComments(false, commentTag);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onSetup() {

    }

    /**
     * The dialog is created on first use and reused afterwards, so a hideLoading call before any
     * showLoading still builds it before dismissing it.
     */
    private void toggleLoadingDialog(boolean visible) {

        if (null == loadingDialog) {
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
        toggleLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        toggleLoadingDialog(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages are dropped instead of showing an empty toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

}
