/*
 * Shows one product's detail page. initData reads the goods id and group-buy flag from the launch
 * extras, sets up the cart badge, the image banner and the detail WebView, and then asks the
 * presenter for the goods. The presenter answers through the view callbacks: showGoodsInfo fills
 * the banner, prices, stock, sales, HTML description and badge; showCommentInfo fills the review
 * count and praise rate; showSpecs opens the option popup. Bottom-bar clicks set purchaseMode
 * before requesting the detail, and showSpecs passes that mode to the popup. The popup's callbacks
 * lead either to order creation or to the presenter's add-to-cart.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.di.component.GoodsDetailComponent;
import com.soltefen.shop.mvp.contract.GoodsDetailContract;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.model.entity.GoodsComments;
import com.soltefen.shop.mvp.model.entity.GoodsDetail;
import com.soltefen.shop.mvp.model.entity.GoodsOption;
import com.soltefen.shop.mvp.presenter.GoodsDetailPresenter;
import com.soltefen.shop.mvp.ui.goodsselect.GoodsOptionPopup;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonres.ui.WebviewActivity;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;
import me.jessyan.armscomponent.commonsdk.utils.PriceFormatter;

import org.simple.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailContract.GoodsDetailView {

    @BindView(R2.id.banner_goods)
    BGABanner bannerGoods;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R2.id.tv_integral_price)
    TextView tvIntegralPrice;
    @BindView(R2.id.tv_stock)
    TextView tvStock;
    @BindView(R2.id.tv_recently_sold)
    TextView tvRecentlySold;
    @BindView(R2.id.tv_seleced_specs)
    TextView tvSelecedSpecs;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.tv_praise_rate)
    TextView tvPraiseRate;
    @BindView(R2.id.wv_detail)
    WebView wvDetail;
    @BindView(R2.id.tv_go_cart)
    TextView tvGoCart;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    @BindView(R2.id.tv_buy)
    TextView tvBuy;
    @BindView(R2.id.rl_goods_bottom)
    RelativeLayout rlGoodsBottom;

    private Context context;
    /**
     * Goods id read from the launch extras. It stays 0 when the activity starts without extras.
     */
    private long goodsId;
    /**
     * False unless the launcher passed true. It relabels the bottom buttons, turns tv_add into
     * "open the normal page", skips the points-price block, and picks which ids onBuyNow sends.
     */
    private boolean isGroupBuy;
    /**
     * Starts at 0. tv_add sets it to 1 outside group buy, and tv_buy sets it to 2. The spec-row
     * click leaves it unchanged, so the popup reopens in whatever mode was last chosen.
     */
    private int purchaseMode = 0;
    private Badge badge;   //徽章
    private LoadingDialog loadingDialog;
    private GoodsOptionPopup optionPopup;   //商品规格选择
    /**
     * Kept from showGoodsInfo because onBuyNow reads its gid in group-buy mode.
     */
    private Goods goodsInfo;

    public static void start(Context context, long goodsId) {
        startWithGroupFlag(context, goodsId, false);
    }

    /**
     * The extras keys "goodsId" and "isGroupBuy" must match what initData reads back.
     */
    public static void startWithGroupFlag(Context context, long goodsId, boolean isGroupBuy) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("goodsId", goodsId);
        bundle.putBoolean("isGroupBuy", isGroupBuy);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter that initData and the click handler reach through mPresenter.
        GoodsDetailComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Kept for the anonymous banner adapter, the popup listener and JsBridge, which all need a
        // Context.
        context = this;
        //接收外界传递过来的数据
        Bundle bundleData = getIntent().getExtras();
        if (bundleData != null) {
            goodsId = bundleData.getLong("goodsId");
            isGroupBuy = bundleData.getBoolean("isGroupBuy");
        }
        // The badge sits on the cart button. Its number comes later from showGoodsInfo and
        // setCartCount.
        badge = new QBadgeView(this).bindTarget(tvGoCart);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(0, 0, true);   //设置徽章的位置
        initBanner();
        initWebView();

        // In group-buy mode both buttons are relabelled before the request. From then on tv_add
        // opens a normal detail page instead of adding to the cart.
        if (isGroupBuy) {
            tvAdd.setText("单独购买");
            tvBuy.setText("立即拼团");
        }
        //请求数据
        mPresenter.requestGoodsDetail(goodsId, isGroupBuy);
    }

    /**
     * 初始化顶部滚动广告栏
     */
    private void initBanner() {
        //此处提供一种通用的图片加载器（加载banner）
        bannerGoods.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                // Each banner page loads the URL string it was given into its ImageView.
                ImageLoader.loadImage(context, model, itemView);
            }
        });
    }

    /**
     * 初始化详情WebView
     */
    private void initWebView() {
        // JavaScript is needed for the width script and the click script injected by
        // loadDetailHtml. Those scripts reach JsBridge through the name "app" registered below.
        wvDetail.getSettings().setJavaScriptEnabled(true);   //允许使用javascript
        //媒体播放不需要用户手势
        wvDetail.getSettings().setMediaPlaybackRequiresUserGesture(false);
        //详情图片的点击事件调用 app.startShowImageActivity
        wvDetail.addJavascriptInterface(new JsBridge(), "app");
    }

    /**
     * 点击事件
     */
    @OnClick({R2.id.ll_seleced_specs, R2.id.rl_comment, R2.id.tv_go_cart, R2.id.tv_go_home, R2.id.tv_contact_service, R2.id.tv_add, R2.id.tv_buy})
    public void onViewClicked(View view) {
        // The click is matched against R.id values, while the annotation lists R2.id values for
        // the same views.
        int viewId = view.getId();
        // The spec row asks for the detail without touching purchaseMode, so showSpecs reuses the
        // previous mode.
        if (viewId == R.id.ll_seleced_specs) {
            mPresenter.requestDetail();
        } else if (viewId == R.id.rl_comment) {   //全部评价
            GoodsCommentActivity.launch(context, goodsId);
        } else if (viewId == R.id.tv_go_home) {
            ArmsRouter.navigation("/app/Main1Activity");
            // After routing to the main page, this screen closes so it does not stay behind it.
            killMyself();
        } else if (viewId == R.id.tv_go_cart) {
            // Before routing, it posts the value 2 under the tag "appchange_main_page" for
            // whatever subscriber listens on that tag.
            EventBus.getDefault().post(2, "appchange_main_page");
            ArmsRouter.navigation("/app/Main1Activity");
            killMyself();
        } else if (viewId == R.id.tv_contact_service) {   //联系客服
            // Opens the customer-service chat page inside the shared WebviewActivity.
            WebviewActivity.start(context,
                    "https://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID&siteToken=YOUR_SITE_TOKEN");
        } else if (viewId == R.id.tv_add) {
            // In group-buy mode, this opens a fresh non-group detail page for the same goodsId.
            // This instance stays underneath it.
            if (isGroupBuy) {   //单独购买
                start(context, goodsId);
            } else {   //加入购物车
                purchaseMode = 1;
                mPresenter.requestDetail();
            }
        } else if (viewId == R.id.tv_buy) {
            purchaseMode = 2;
            mPresenter.requestDetail();
        }
    }

    @Override
    public void showGoodsInfo(Goods goodsInfo) {
        // Stored because onBuyNow reads the gid later.
        this.goodsInfo = goodsInfo;

        //商品轮播图
        List<String> images = goodsInfo.getImageUrls();
        // A null image list becomes an empty list, and an empty list gets the single main image.
        // For example, null imageUrls with imageUrl "a.jpg" gives a one-page banner. After this
        // fallback the list always holds at least one entry, so autoplay is always switched on.
        if (images == null) {
            images = new ArrayList<>();
        }
        if (images.size() == 0) {
            images.add(goodsInfo.getImageUrl());
        }
        bannerGoods.setData(images, null);
        bannerGoods.setAutoPlayAble(images.size() > 0);

        tvGoodsName.setText(goodsInfo.getTitle());

        //商品价格
        if (goodsInfo.getMinPrice() != goodsInfo.getMaxPrice()) {
            SpanUtils.with(tvPrice)
                    .append("￥")
                    .append(PriceFormatter.format(goodsInfo.getMinPrice()))
                    .setFontSize(16, true)
                    .setBold()
                    .append("~￥")
                    .append(PriceFormatter.format(goodsInfo.getMaxPrice()))
                    .setFontSize(16, true)
                    .setBold()
                    .create();
        } else {
            SpanUtils.with(tvPrice)
                    .append("￥")
                    .append(PriceFormatter.format(goodsInfo.getMinPrice()))
                    .setFontSize(16, true)
                    .setBold()
                    .create();
        }
        //市场价
        if (goodsInfo.getProductPrice() > 0) {
            // The flags are OR-ed in so the paint's existing flags survive. Without a positive
            // market price, the view keeps its layout text.
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   //加删除线
            tvOriginalPrice.setText(String.format("￥%s", PriceFormatter.format(goodsInfo.getProductPrice())));
        }
        //积分购
        if (!isGroupBuy && goodsInfo.getDeduct() > 0) {
            // Shown only outside group buy when deduct is positive. Nothing hides it again. The
            // figure is min price minus deduct: min 100 with deduct 30 formats 70, giving "积分购
            // ￥70起". The buy button is relabelled to match.
            tvIntegralPrice.setVisibility(View.VISIBLE);
            tvBuy.setText("积分购");
            SpanUtils.with(tvIntegralPrice)
                    .append("积分购 ￥")
                    .append(PriceFormatter.format(goodsInfo.getMinPrice() - goodsInfo.getDeduct()))
                    .setFontSize(16, true)
                    .append("起")
                    .create();
        }
        //库存
        tvStock.setText(String.format("库存数量: %d", goodsInfo.getTotal()));
        //最近售出
        SpanUtils.with(tvRecentlySold)
                .append("最近售出: ")
                .append(String.valueOf(goodsInfo.getSalesQty()))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                .create();
        // Empty content leaves the WebView as it was.
        loadDetailHtml(goodsInfo.getContent());

        // The badge takes the cart count that arrived with the goods. setCartCount updates it
        // later.
        badge.setBadgeNumber(goodsInfo.getCartCount());
    }

    //商品评论数据
    @Override
    public void showCommentInfo(GoodsComments goodsComments) {
        // The praise rate is goodQty / allQty × 100 with one decimal. For example, 45 of 50 gives
        // "90.0%". The float cast keeps the division fractional. A zero total shows 0.0 instead of
        // dividing by zero.
        GoodsComments.CommentQty commentQty = goodsComments.getCommentQty();
        SpanUtils.with(tvComment)
                .append("评价")
                .append(String.format("(%d)", commentQty.getAllQty()))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_common_text))
                .create();
        SpanUtils.with(tvPraiseRate)
                .append("好评率 ")
                .append(String.format("%.1f%%", commentQty.getAllQty() > 0 ? ((float) commentQty.getGoodQty() / commentQty.getAllQty() * 100) : 0.0f))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_red))
                .create();
    }

    @Override
    public void showSpecs(GoodsDetail goodsDetail) {
        // The popup is built only on the first call, with that call's detail and group flag. Later
        // calls reuse it and ignore the new goodsDetail.
        if (optionPopup == null) {
            // The popup is anchored and shown below, and its listener captures this activity's
            // fields.
            optionPopup = new GoodsOptionPopup(context, goodsDetail, isGroupBuy);
            optionPopup.setOnProductClickListener(new GoodsOptionPopup.OnProductActionListener() {
                @Override
                public void onSpecSelected(GoodsOption spec, int number) {
                    // Shows the chosen option and amount, e.g. "已选 Red (2)".
                    tvSelecedSpecs.setText(String.format("已选 %s (%d)", spec.getTitle(), number));
                }

                @Override
                public void onBuyNow(GoodsOption spec, int number) {
                    // Group buy sends goodsInfo's gid and the option's group id. Otherwise it
                    // sends goodsId and the option's own id. The cast holds because context is
                    // this activity.
                    CreateOrederActivity.startFromGoods((Activity) context,
                            isGroupBuy ? goodsInfo.getGid() : goodsId,
                            isGroupBuy ? spec.getGroupId() : spec.getId(), number, isGroupBuy);
                }

                @Override
                public void onAddToCart(GoodsOption spec, int number) {
                    // Always uses goodsId and the option's plain id, even in group-buy mode.
                    mPresenter.addToCart(goodsId, spec.getId(), number);
                }
            });
        }
        // Shown over the bottom bar with the purchaseMode set by the last button click.
        optionPopup.show(rlGoodsBottom, purchaseMode);
    }

    //设置购物车数量
    @Override
    public void setCartCount(int count) {
        badge.setBadgeNumber(count);
    }

    /**
     * 加载商品详情
     */
    private void loadDetailHtml(String detailHtml) {
        // Null or empty HTML returns early, so the previous page and WebViewClient stay in place.
        if (TextUtils.isEmpty(detailHtml)) {
            return;
        }
        //在详情HTML前加入脚本，使图片宽度自适应
        wvDetail.loadDataWithBaseURL("http://www.youwebhost.com",
                "<script type='text/javascript'> \nwindow.onload = function()\n{var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}}</script>"
                        + detailHtml,
                "text/html", "UTF-8", null);

        //页面加载完成后为图片添加点击事件
        wvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {   //页面加载完成的回调
                // Once the page has loaded, every img gets an onclick that calls
                // app.startShowImageActivity with its src. That call lands in JsBridge.
                view.loadUrl("javascript:("
                        + "function()\n { var imgs = document.getElementsByTagName(\"img\");for(var i = 0; i < imgs.length; i++){  imgs[i].onclick = function()\n{app.startShowImageActivity(this.src);}}}"
                        + ")()");
                super.onPageFinished(view, url);
            }
        });

    }

    private void setLoadingVisible(boolean visible) {
        // The dialog is created on first use and then reused for every show and dismiss.
        if (loadingDialog == null) {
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
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty or null messages are dropped without a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    //数据返回的回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity returning RESULT_OK closes this page, whatever the request code.
        if (resultCode == RESULT_OK) {   //结果为成功时关闭当前Activity
            killMyself();
        }
    }

    //详情页面的脚本以 "app" 调用
    class JsBridge {
        @JavascriptInterface
        public void startShowImageActivity(String imageUrl) {
            ShowImagesActivity.start(context, "预览", imageUrl);
        }
    }
}
