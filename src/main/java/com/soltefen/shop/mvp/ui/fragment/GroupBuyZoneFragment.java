/*
 * Builds the group-buy zone screen: an activity banner, three goods lists and shortcut entries to
 * other screens. Hot and integral goods scroll horizontally, and recommended goods sit in a
 * two-column grid. ShopComponent injects the presenter and the three adapters, which initData then
 * wires to their RecyclerViews. Pull to refresh asks the presenter for home data, and the results
 * come back through the ZoneView callbacks showHomeData and finishRefresh. A tap on any goods item
 * in the three lists opens GoodsDetailActivity through one shared listener.
 */
package com.soltefen.shop.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.di.component.ShopComponent;
import com.soltefen.shop.mvp.contract.GroupBuyZoneContract;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.model.entity.HomeData;
import com.soltefen.shop.mvp.presenter.GroupBuyZonePresenter;
import com.soltefen.shop.mvp.ui.activity.GoodsClassifyActivity;
import com.soltefen.shop.mvp.ui.activity.GoodsDetailActivity;
import com.soltefen.shop.mvp.ui.activity.GoodsListActivity;
import com.soltefen.shop.mvp.ui.activity.GroupBuyHomeActivity;
import com.soltefen.shop.mvp.ui.activity.GroupBuyRecordActivity;
import com.soltefen.shop.mvp.ui.adapter.GroupGoodsAdapter;
import com.soltefen.shop.mvp.ui.adapter.IntegralGoodsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.jessyan.armscomponent.commonres.imageloader.IntentUtils;
import me.jessyan.armscomponent.commonres.imageloader.RoundedCornersTransformation;
import me.jessyan.armscomponent.commonres.view.recyclerview.GridSpacingItemDecoration;
import me.jessyan.armscomponent.commonres.view.recyclerview.SpaceItemDecoration;
import me.jessyan.armscomponent.commonsdk.entity.BannerBean;
import me.jessyan.armscomponent.commonsdk.image.ImageConfigs;
import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;

/**
 * 联购
 */
@Route(path="/shop/GroupBuyZoneFragment")
public class GroupBuyZoneFragment extends BaseFragment<GroupBuyZonePresenter> implements GroupBuyZoneContract.ZoneView, OnRefreshListener {

    /**
     * Bound by ButterKnife through R2 ids, which are usable in annotations where R ids of a
     * library module are not constants.
     */
    @BindView(R2.id.banner_act)
    BGABanner bannerAct;
    @BindView(R2.id.banner_ad)
    BGABanner bannerAd;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rv_integral_goods)
    RecyclerView rvIntegralGoods;
    @BindView(R2.id.rv_hot_goods)
    RecyclerView rvHotGoods;
    @BindView(R2.id.rv_recommend_goods)
    RecyclerView rvRecommendGoods;


    @Inject
    IntegralGoodsAdapter integralGoodsAdapter;
    @Inject
    @Named("mRecommendGoodsAdapter")
    GroupGoodsAdapter recommendGoodsAdapter;
    @Inject
    @Named("mHotGoodsAdapter")
    GroupGoodsAdapter hotGoodsAdapter;

    /**
     * Fills the injected presenter and adapter fields; initRecyclerViews uses those adapters, so
     * injection has to run before initData.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        ShopComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_buy, container, false);
    }

    /**
     * Banners and the refresh listener are wired before the lists, and all three are ready before
     * any showHomeData result arrives.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initBanners();
        initRefreshLayout();
        initRecyclerViews();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerViews() {
        // The 4dp dimension in pixels serves as the gap in all three lists, for example 12px at
        // density 3.
        int space = getResources().getDimensionPixelSize(R.dimen.public_dp_4);
        ArmsUtils.configRecyclerView(rvHotGoods, new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvHotGoods.addItemDecoration(new SpaceItemDecoration(space, SpaceItemDecoration.HORIZONTAL_LIST));
        rvHotGoods.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setOnItemClickListener(itemClickListener);

        ArmsUtils.configRecyclerView(rvIntegralGoods, new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvIntegralGoods.addItemDecoration(new SpaceItemDecoration(space, SpaceItemDecoration.HORIZONTAL_LIST));
        rvIntegralGoods.setAdapter(integralGoodsAdapter);
        integralGoodsAdapter.setOnItemClickListener(itemClickListener);

        // The decoration's span count of 2 matches the GridLayoutManager; changing one without the
        // other misplaces the gaps.
        ArmsUtils.configRecyclerView(rvRecommendGoods, new GridLayoutManager(mContext, 2));
        rvRecommendGoods.addItemDecoration(new GridSpacingItemDecoration(2, space, true));
        rvRecommendGoods.setAdapter(recommendGoodsAdapter);
        recommendGoodsAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * The adapter and delegate are attached before any data, so banners stay empty until
     * showHomeData calls setData.
     */
    private void initBanners() {
        bannerAct.setAdapter(actBannerAdapter);
        bannerAct.setDelegate(actBannerDelegate);
    }

    /**
     * The search box and both "more" links all open GoodsListActivity with 0L; the other entries
     * each open their own screen.
     */
    @OnClick({R2.id.tv_group_buy,
            R2.id.tv_goods_classify,
            R2.id.tv_group_buy_record,
            R2.id.tv_sys_notice,
            R2.id.tv_hot_goods_more,
            R2.id.tv_integral_goods_more,
            R2.id.fl_search
    })
    public void onViewClicked(View view) {
        // Compares against R.id because view.getId returns the runtime id, while the annotation
        // above has to use R2 constants.
        int id = view.getId();
        if (id == R.id.fl_search) {
            GoodsListActivity.start(mContext, 0L);

        }else if (id == R.id.tv_group_buy) {
            ArmsUtils.startActivity(GroupBuyHomeActivity.class);

        }else if (id == R.id.tv_goods_classify) {
            ArmsUtils.startActivity(GoodsClassifyActivity.class);

        }else if (id == R.id.tv_group_buy_record) {
            ArmsUtils.startActivity(GroupBuyRecordActivity.class);

        }else if (id == R.id.tv_sys_notice) {
            // The message center is opened by route path through ArmsRouter rather than by a class
            // reference.
            ArmsRouter.navigation(mContext, "/user/MessageCenterActivity");

        }else if (id == R.id.tv_hot_goods_more
                || id == R.id.tv_integral_goods_more) {
            GoodsListActivity.start(mContext, 0L);
        }
    }

    @Override
    public void showHomeData(HomeData data) {
        Log.d("thw", data.toString());

        // Banner images are loaded later by actBannerAdapter, one per entry, from each
        // BannerBean's icon url.
        List<BannerBean> banners = data.getActBannerList();
        if(banners!=null){
            // A null banner list leaves the current banners as they are. Auto play is turned off
            // for a single banner so it does not cycle onto itself, and turned back on when a
            // later load has more banners; it is set before the data it applies to.
            bannerAct.setAutoPlayAble(banners.size() > 1);
            bannerAct.setData(banners, null);
        }
        // Each load replaces the whole content of the three lists with what the new HomeData
        // carries.
        recommendGoodsAdapter.setNewData(data.getRecommandGoodsList());
        integralGoodsAdapter.setNewData(data.getIntegralGoodsList());
        hotGoodsAdapter.setNewData(data.getHotGoodsList());
    }

    @Override
    public void finishRefresh() {
        // ButterKnife clears refreshLayout when the view is unbound, so a result that arrives
        // after that is ignored here.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only starts the request; the refresh header keeps spinning until finishRefresh is
        // called.
        mPresenter.requestHomeData();
    }

    @Override
    public void showMessage(@NonNull String msg) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * These view callbacks are left empty; the pull-to-refresh header is the only visible progress
     * on this screen.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    /**
     * 活动 Banner 适配器
     */
    private BGABanner.Adapter<ImageView, BannerBean> actBannerAdapter = new BGABanner.Adapter<ImageView, BannerBean>() {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable BannerBean model, int position) {
            // Each banner item loads its icon url through the app component's image loader, with a
            // 20.0f rounded-corner transformation on all four corners.
            ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigs.builder()
                    .url(model.getIconUrl())
                    .imageView(itemView)
                    .transformation(new RoundedCornersTransformation(20.0f, RoundedCornersTransformation.CornerType.ALL))
                    .build());
        }
    };

    private BGABanner.Delegate<ImageView, BannerBean> actBannerDelegate = new BGABanner.Delegate<ImageView, BannerBean>() {
        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable BannerBean model, int position) {
            String url = model.getUrl();
            // Banners with an empty url do nothing on tap; the rest are passed to
            // IntentUtils.handleUrl.
            if(!TextUtils.isEmpty(url)){
                IntentUtils.handleUrl(mContext, url);
            }
        }
    };

    /**
     * One listener serves all three lists: it reads the tapped item from whichever adapter fired,
     * casts it to Goods, and opens its detail page by id.
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Goods goods = (Goods) adapter.getItem(position);
            GoodsDetailActivity.start(mContext, goods.getId());
        }
    };
}
