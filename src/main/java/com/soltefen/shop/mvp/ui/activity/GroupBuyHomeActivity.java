/*
 * Shows the group-buy home screen: a banner, a four-column grid of categories and a vertical list
 * of goods for the current category. setupActivityComponent lets Dagger inject the presenter and
 * both adapters. initData then wires the banner, the refresh listeners and the two lists, so it
 * relies on the bound views and injected adapters already being set. The presenter delivers home
 * data to showHomeData, which fills the banner and the categories and requests goods for the first
 * category. Category taps, refresh and load-more each request goods for the category held in
 * classifyId.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.di.component.GroupBuyHomeComponent;
import com.soltefen.shop.mvp.contract.grouphome.GroupBuyHomeView;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.model.entity.GroupBuyClassify;
import com.soltefen.shop.mvp.model.entity.GroupBuyHomeData;
import com.soltefen.shop.mvp.presenter.GroupBuyHomePresenter;
import com.soltefen.shop.mvp.ui.adapter.GroupBuyClassifydapter;
import com.soltefen.shop.mvp.ui.adapter.GroupBuyGoodsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.imageloader.IntentUtils;
import me.jessyan.armscomponent.commonres.imageloader.RoundedCornersTransformation;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.recyclerview.SpaceItemDecoration;
import me.jessyan.armscomponent.commonsdk.entity.BannerBean;
import me.jessyan.armscomponent.commonsdk.image.ImageConfigs;

public class GroupBuyHomeActivity extends BaseActivity<GroupBuyHomePresenter>
        implements GroupBuyHomeView,
        OnLoadMoreListener, OnRefreshListener {

    /**
     * Set to this activity in initData; the banner loader and the list click handlers use it, so
     * they must not run before initData.
     */
    private Context context;
    /**
     * Created on the first showLoading or hideLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;

    /**
     * Category whose goods are shown and sent with every goods request. It stays 0 until
     * showHomeData or a category tap sets it.
     */
    private long classifyId;

    @BindView(R2.id.banner_act)
    BGABanner bannerAct;
    @BindView(R2.id.rv_goods_classify)
    RecyclerView rvGoodsClassify;
    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Injected by setupActivityComponent; it stays null until that runs, and initRecyclerViews
     * needs it set.
     */
    @Inject
    GroupBuyClassifydapter classifyAdapter;
    @Inject
    GroupBuyGoodsAdapter goodsAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Passes this activity as the view, so the presenter built here calls back into the
        // GroupBuyHomeView methods below.
        GroupBuyHomeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_group_buy_home;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Context is set first because the banner and list setup below read it.
        this.context = this;
        initBanner();
        bindRefreshListeners();
        initRecyclerViews();
    }

    private void bindRefreshListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRecyclerViews() {
        // Dimension resource read in pixels; it becomes the gap between goods rows.
        int spacePx = getResources().getDimensionPixelSize(R.dimen.public_dp_4);
        // classify
        ArmsUtils.configRecyclerView(rvGoodsClassify, new GridLayoutManager(context, 4));
        rvGoodsClassify.setAdapter(classifyAdapter);
        // Tapping a category switches the goods list; see classifyClickListener.
        classifyAdapter.setOnItemClickListener(classifyClickListener);
        // goods
        ArmsUtils.configRecyclerView(rvGoods, new LinearLayoutManager(context));
        // Adds spacePx between rows of the vertical goods list.
        rvGoods.addItemDecoration(new SpaceItemDecoration(spacePx, SpaceItemDecoration.VERTICAL_LIST));
        rvGoods.setAdapter(goodsAdapter);
        // Goods react only to clicks on child views the adapter registers, not to whole-row taps,
        // and every such child opens the detail screen with the group flag set to true.
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) adapter.getItem(position);
                GoodsDetailActivity.startWithGroupFlag(context, goods.getGid(), true);
            }
        });
    }

    /**
     * Stores the tapped category so that later refresh and load-more calls stay on it, then
     * reloads its goods with true, as a refresh does.
     */
    BaseQuickAdapter.OnItemClickListener classifyClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The instanceof check keeps the cast below from failing if this listener is ever
            // attached to another adapter.
            if (adapter instanceof GroupBuyClassifydapter) {
                GroupBuyClassify classify = (GroupBuyClassify) adapter.getItem(position);
                classifyId = classify.getId();
                mPresenter.loadGroupBuy(true, classifyId);
            }
        }
    };

    private void initBanner() {
        // The adapter draws each banner image and the delegate handles taps; both work on
        // BannerBean items that showHomeData passes in.
        bannerAct.setAdapter(bannerLoader);
        bannerAct.setDelegate(bannerClickListener);
    }

    /**
     * Loads each banner's icon URL through the app component's image loader, rounding all four
     * corners with radius 20.
     */
    private BGABanner.Adapter<ImageView, BannerBean> bannerLoader = new BGABanner.Adapter<ImageView, BannerBean>() {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable BannerBean model, int position) {
            ArmsUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                    ImageConfigs.builder().url(model.getIconUrl())
                            .imageView(itemView)
                            .transformation(new RoundedCornersTransformation(20f, RoundedCornersTransformation.CornerType.ALL))
                            .build());
        }
    };

    private BGABanner.Delegate<ImageView, BannerBean> bannerClickListener = new BGABanner.Delegate<ImageView, BannerBean>() {
        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable BannerBean model, int position) {
            String url = model.getUrl();
            // A null or empty URL is skipped, so tapping a banner without a link does nothing.
            if (!TextUtils.isEmpty(url)) {
                IntentUtils.handleUrl(context, url);
            }
        }
    };

    /**
     * A null banner list leaves the banner unchanged. A null or empty category list shows a
     * message and closes the screen, because there is no category to load goods for.
     */
    @Override
    public void showHomeData(GroupBuyHomeData homeData) {
        Log.d("thw", homeData.toString());
        // banner
        List<BannerBean> bannerList = homeData.getBannerList();
        if (bannerList != null) {
            // A single banner does not auto-play; several do again after a reload.
            bannerAct.setAutoPlayAble(bannerList.size() > 1);
            bannerAct.setData(bannerList, null);
        }
        // classify
        List<GroupBuyClassify> classifyList = homeData.getGroupBuyClassifyList();
        if (classifyList == null || classifyList.isEmpty()) {
            showMessage("活动暂未开始!");
            killMyself();
        } else {
            // Otherwise the first category becomes current and its goods load at once; for
            // example, with categories 7 and 9, classifyId becomes 7.
            classifyAdapter.setNewData(homeData.getGroupBuyClassifyList());
            classifyId = classifyList.get(0).getId();
            mPresenter.loadGroupBuyList(true, classifyId);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // true marks a refresh and false a load-more, matching the two refresh-layout callbacks.
        mPresenter.loadGroupBuy(true, classifyId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadGroupBuy(false, classifyId);
    }

    @Override
    public void finishRefresh() {
        // refreshLayout is set to null by the view binding's unbind, so a late presenter callback
        // does nothing instead of throwing.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) refreshLayout.finishLoadMore();
    }

    /**
     * Builds the dialog lazily, then shows it or dismisses it; showLoading and hideLoading both go
     * through here.
     */
    private void showLoadingDialog(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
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
        // Empty or null messages are ignored, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Bound to the fl_search view by the view binding, which filters out rapid repeated clicks.
     */
    @OnClick(R2.id.fl_search)
    public void onViewClicked() {
    }
}
