/*
 * Runs a points-shop screen: an activity banner, three product lists, a pull-to-refresh layout and
 * an ad shown in a container at the bottom. Injection supplies the presenter and three list
 * adapters, and the companion binding class supplies the views. initData then wires the banner,
 * the refresh listener and the lists, creates the ad client and starts an ad request. A
 * pull-to-refresh asks the presenter for data, which comes back through showIntegralShopData and
 * finishRefresh. Ad callbacks and finishRefresh can arrive after the views are unbound, so they
 * first check the bound field for null. expressAd holds the current ad between the load callback
 * and onDestroyView.
 */
package com.soltefen.shop.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.di.component.ShopFragmentComponent;
import com.soltefen.shop.mvp.contract.IntegralShopContract;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.model.entity.IntegralShopData;
import com.soltefen.shop.mvp.presenter.IntegralShopPresenter;
import com.soltefen.shop.mvp.ui.activity.GoodsClassifyActivity;
import com.soltefen.shop.mvp.ui.activity.GoodsDetailActivity;
import com.soltefen.shop.mvp.ui.activity.GoodsListActivity;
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
import me.jessyan.armscomponent.commonsdk.core.AdManager;
import me.jessyan.armscomponent.commonsdk.entity.BannerBean;
import me.jessyan.armscomponent.commonsdk.image.ImageConfigs;
import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;

import org.simple.eventbus.EventBus;

/**
 * 积分商城
 */

@Route(path = "/shop/IntegralShopFragment")
public class IntegralShopFragment extends BaseFragment<IntegralShopPresenter> implements IntegralShopContract.IntegralShopView, OnRefreshListener {
    @Inject
    @Named("mRecommendGoodsAdapter")
    IntegralGoodsAdapter recommendGoodsAdapter;
    @Inject
    @Named("mAgricultureGoodsAdapter")
    IntegralGoodsAdapter agricultureGoodsAdapter;
    @Inject
    @Named("mHotGoodsAdapter")
    IntegralGoodsAdapter hotGoodsAdapter;

    /**
     * These fields are assigned by the binding class and set back to null when it unbinds.
     */
    @BindView(R2.id.banner_act)
    BGABanner bannerAct;
    @BindView(R2.id.rv_recommend_goods)
    RecyclerView rvRecommendGoods;
    @BindView(R2.id.tv_agriculture_goods_more)
    TextView tvAgricultureGoodsMore;
    @BindView(R2.id.rv_agriculture_goods)
    RecyclerView rvAgricultureGoods;
    @BindView(R2.id.rv_hot_goods)
    RecyclerView rvHotGoods;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The ad view is added into this container; a null value means the view has been unbound.
     */
    @BindView(R2.id.banner_container)
    FrameLayout mBannerContainer;

    /**
     * One listener serves all three lists; it casts the clicked item to Goods, so every adapter
     * must hold Goods, and opens the detail screen for that item's id.
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Goods goods = (Goods) adapter.getItem(position);
            GoodsDetailActivity.start(mContext, goods.getId());
        }
    };


    /**
     * Loads each banner item's icon URL into its ImageView through the app's image loader, with
     * all four corners rounded by a radius of 20.
     */
    private BGABanner.Adapter<ImageView, BannerBean> bannerAdapter = new BGABanner.Adapter<ImageView, BannerBean>() {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable BannerBean model, int position) {
            ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader()
                    .loadImage(mContext,
                            ImageConfigs.builder()
                                    .url(model.getIconUrl())
                                    .imageView(itemView)
                                    .transformation(new RoundedCornersTransformation(20.0F, RoundedCornersTransformation.CornerType.ALL))
                                    .build());

        }
    };

    /**
     * A banner click opens the item's URL; when the URL is null or empty, the click does nothing.
     */
    private BGABanner.Delegate<ImageView, BannerBean> bannerDelegate = new BGABanner.Delegate<ImageView, BannerBean>() {
        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable BannerBean model, int position) {
            String url = model.getUrl();
            if (!TextUtils.isEmpty(url)) {
                IntentUtils.handleUrl(mContext, url);
            }

        }
    };
    /**
     * Created in initData; loadBannerAd needs it to be set before it is called.
     */
    private TTAdNative adNative;
    /**
     * The ad on screen now, destroyed when a new one replaces it and when the view is destroyed.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Only set to true in this code, at the start of each load; onRenderSuccess adds the ad view
     * only when it is true.
     */
    private boolean adLoaded = false;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component with this fragment as the view, then fills
        // the @Inject fields.
        ShopFragmentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_integral_shop, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Adapters, delegates and listeners are attached here, so they are ready before any
        // presenter data or refresh event arrives.
        setupBanner();
        setRefreshListener();
        setupRecyclerViews();
        // The ad client must exist before loadBannerAd runs, since the request goes through
        // adNative.
        adNative = AdManager.get().createAdNative(mContext);
        AdManager.get().requestPermissionIfNecessary(mContext);
        loadBannerAd("YOUR_BANNER_CODE_ID");

    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void setupRecyclerViews() {
        // The size of the public_dp_4 dimension in pixels, used as the gap in all three lists.
        int spacing = getResources().getDimensionPixelSize(R.dimen.public_dp_4);
        // Recommended goods scroll sideways in a single row, spaced with the horizontal spacing
        // decoration.
        ArmsUtils.configRecyclerView(rvRecommendGoods,
                new LinearLayoutManager(mContext,
                        LinearLayoutManager.HORIZONTAL,
                        false));
        rvRecommendGoods.addItemDecoration(new SpaceItemDecoration(spacing, SpaceItemDecoration.HORIZONTAL_LIST));
        rvRecommendGoods.setAdapter(recommendGoodsAdapter);
        recommendGoodsAdapter.setOnItemClickListener(itemClickListener);

        // The decoration's column count of 2 must match the grid manager's 2, or the spacing lands
        // on the wrong sides.
        ArmsUtils.configRecyclerView(rvAgricultureGoods, new GridLayoutManager(mContext, 2));
        rvAgricultureGoods.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        rvAgricultureGoods.setAdapter(agricultureGoodsAdapter);
        agricultureGoodsAdapter.setOnItemClickListener(itemClickListener);

        ArmsUtils.configRecyclerView(rvHotGoods, new GridLayoutManager(mContext, 2));
        rvHotGoods.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        rvHotGoods.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setOnItemClickListener(itemClickListener);
    }

    private void setupBanner() {
        bannerAct.setAdapter(bannerAdapter);
        bannerAct.setDelegate(bannerDelegate);

    }


    @OnClick({R2.id.fl_search,
            R2.id.tv_preferred_goods,
            R2.id.tv_integral_detail,
            R2.id.tv_goods_classify,
            R2.id.tv_personal_center,
            R2.id.tv_recommend_goods_more,
            R2.id.tv_agriculture_goods_more})
    public void onViewClicked(View view) {
        // The clicked view's id decides the action; ids not listed here do nothing.
        int id = view.getId();
        if (id == R.id.fl_search) {
            // Search and both "more" links open the same goods list, each with the argument 0L.
            GoodsListActivity.start(mContext, 0L);
        } else if (id == R.id.tv_preferred_goods) {
            // Posts 1 under the "appchange_main_page" tag, while personal center posts 3; whatever
            // subscribes to that tag receives the number.
            EventBus.getDefault().post(1, "appchange_main_page");
        } else if (id == R.id.tv_integral_detail) {
            Bundle bundle = new Bundle();
            // The detail screen is opened by route path with a "type" value of 4 in its bundle.
            bundle.putInt("type", 4);
            ArmsRouter.navigation(mContext, "/user/BalanceDetailActivity", bundle);
        } else if (id == R.id.tv_goods_classify) {
            ArmsUtils.startActivity(GoodsClassifyActivity.class);
        } else if (id == R.id.tv_personal_center) {
            EventBus.getDefault().post(3, "appchange_main_page");
        } else if (id == R.id.tv_recommend_goods_more || id == R.id.tv_agriculture_goods_more) {
            GoodsListActivity.start(mContext, 0L);
        }
    }

    @Override
    public void showIntegralShopData(IntegralShopData integralShopData) {
        Log.d("thw", integralShopData.toString());
        // A null banner list leaves the current banner content as it is.
        List<BannerBean> actBannerItemList = integralShopData.getActBannerList();
        if (actBannerItemList != null) {
            // A banner with a single image has auto-play turned off so it does not cycle onto
            // itself, and several turn it on again; it is set before the data it applies to.
            bannerAct.setAutoPlayAble(actBannerItemList.size() > 1);
            bannerAct.setData(actBannerItemList, null);
        }


        // Each list's data is replaced as a whole by the matching list from the response.
        recommendGoodsAdapter.setNewData(integralShopData.getRecommandGoodsList());
        agricultureGoodsAdapter.setNewData(integralShopData.getProduceGoodsList());
        hotGoodsAdapter.setNewData(integralShopData.getHotGoodsList());

    }

    @Override
    public void finishRefresh() {
        // After unbind the field is null, so a response that arrives late does nothing here
        // instead of crashing.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This only starts the request; the refresh indicator keeps spinning until finishRefresh
        // is called.
        mPresenter.requestIntegralShopData();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void setData(@Nullable Object o) {

    }

    @Override
    public void onDestroyView() {
        // The ad shown in this view is released with it.
        if (expressAd != null) {
            // Setting the field to null after destroy keeps a late load callback from destroying
            // the same ad twice.
            expressAd.destroy();
            expressAd = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading() {

    }

    private void loadBannerAd(String bannerCodeId) {
        adLoaded = true;
        // The ad is requested at the full screen width in pixels, with a height of 0 passed as
        // given.
        float expressViewWidth = ScreenUtils.getScreenWidth();
        float expressViewHeight = 0;
        // Asks for exactly one ad by the given slot id, with the preload load type.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerCodeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // Trace: the primary id fails, so the fallback id is requested; if that also fails, the id
        // matches the fallback and no further request is made.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // An answer after the view is gone (bindings cleared) is dropped.
                if (mBannerContainer == null) return;
                // Removing the views first leaves the container empty rather than showing a stale
                // ad after a failed load.
                mBannerContainer.removeAllViews();
                // Retry once with the fallback banner slot
                if (!"YOUR_FALLBACK_BANNER_CODE_ID".equals(bannerCodeId)) loadBannerAd("YOUR_FALLBACK_BANNER_CODE_ID");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ads returned, the method returns early and the previous ad stays in
                // place.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // An ad loaded before is released before the new one takes its place.
                if (expressAd != null) expressAd.destroy();
                // Only the first ad is used, since the request asks for one.
                expressAd = ads.get(0);
                // 30 * 1000 = 30000 ms, the interval at which the ad's slides change.
                expressAd.setSlideIntervalTime(30 * 1000);
                // The listener is set before render so the render result reaches onRenderSuccess.
                setAdInteractionListener(expressAd);
                // The rendered view is delivered later through onRenderSuccess, not returned here.
                expressAd.render();
            }
        });
    }

    private void setAdInteractionListener(TTNativeExpressAd ad) {
        // Only a successful render has any effect; the other three callbacks are empty.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // A render after the view is gone (bindings cleared) is dropped.
                if (mBannerContainer == null) return;
                // Any earlier ad view is removed so the container holds only the newly rendered
                // one.
                mBannerContainer.removeAllViews();
                if (adLoaded) {
                    mBannerContainer.addView(view);
                }
            }
        });
    }

}
