/*
 * Builds a bottom popup for choosing a product's spec combination and quantity, then reports the
 * chosen option and count to an OnProductActionListener. The constructor wraps the inflated layout
 * in a CustomPopupWindow whose initPopupView callback creates one tag row per spec, preselects
 * each row's first item and wires the buttons. Each tag click updates selectedSpecItems and calls
 * refreshSelection, which joins the chosen item ids, finds the matching option and updates price,
 * stock and count. The add, reduce, cart and pay handlers check selectedOption and count against
 * its stock. show sets button visibility and dims the activity window, and dismissing the popup
 * restores it.
 */
package com.soltefen.shop.mvp.ui.goodsselect;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.model.entity.GoodsOption;
import com.soltefen.shop.mvp.model.entity.GoodsDetail;
import com.soltefen.shop.mvp.model.entity.GoodsSpec;
import com.soltefen.shop.mvp.model.entity.GoodsSpecItem;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

public class GoodsOptionPopup {
    private TextView priceView;
    private TextView selectedOptionView;
    private TextView stockView;

    private Context context;

    private GoodsDetail goodsDetail;
    private Goods goodsBean;
    private GoodsOption selectedOption;
    private CustomPopupWindow popupWindow;
    private OnProductActionListener listener;
    /**
     * When true, the quantity row is hidden; count still starts at 1 and is still checked and
     * reported.
     */
    private boolean hideCount;

    private Button addCartButton;
    private Button payButton;

    //当前购买数量
    private int count = 1;
    //当前产品库存
    private int totalStock;
    private TextView countView;

    /**
     * One slot per shown spec, in specList order. A null slot means that spec is unselected, which
     * leaves selectedOption null.
     */
    private GoodsSpecItem[] selectedSpecItems;
    //显示的规格 (无规格时为补上的 "默认")
    private List<GoodsSpec> specList;
    //无规格时补上的 "默认" 选项, 选项列表里没有与之相配的选项时用它
    private GoodsOption defaultOption;

    /**
     * onSpecSelected fires after a selection that resolves to an option. onBuyNow and onAddToCart
     * fire after the popup closes with a count between 1 and the option's stock.
     */
    public interface OnProductActionListener {
        //规格选择
        void onSpecSelected(GoodsOption option, int count);

        //立即购买
        void onBuyNow(GoodsOption option, int count);

        //加入购物车
        void onAddToCart(GoodsOption option, int count);
    }

    /**
     * context is cast to Activity by setWindowAlpha, so it must be an Activity.
     */
    public GoodsOptionPopup(Context context, GoodsDetail goodsDetail, boolean hideCount) {
        this.context = context;
        this.goodsDetail = goodsDetail;
        this.hideCount = hideCount;
        View view = LayoutInflater.from(context).inflate(R.layout.window_select_goods_option, null, false);
        popupWindow = CustomPopupWindow.builder()
                .contentView(view)
                .animationStyle(R.style.public_popwindow_anim)
                .isWrap(true)
                .customListener(popupCallback)
                .build();
        popupWindow.setOnDismissListener(dismissListener);
    }

    public void setOnProductClickListener(OnProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * Field initializers run before the constructor body, so this callback and dismissListener
     * already exist when the constructor passes them to the builder.
     */
    CustomPopupWindow.CustomPopupWindowListener popupCallback = new CustomPopupWindow.CustomPopupWindowListener() {

        @Override
        public void initPopupView(View view) {
            // Kept in a field so the default option below can take the goods' own prices and
            // total.
            goodsBean = goodsDetail.getGoodsBean();
            ImageView ivPic = view.findViewById(R.id.iv_pic);
            ImageLoader.loadImage(context, goodsBean.getImageUrl(), ivPic);

            priceView = view.findViewById(R.id.tv_price);
            selectedOptionView = view.findViewById(R.id.tv_selected_option);
            stockView = view.findViewById(R.id.tv_stock);

            LinearLayout llProductSpecs = view.findViewById(R.id.ll_product_specs);

            List<GoodsSpec> specs = goodsDetail.getGoodsSpecList();
            // A missing spec list is treated as empty, so the default branch below applies.
            if (specs == null) {
                specs = new ArrayList<>();
            }
            // With no specs, one synthetic spec with a single item is shown, plus a default option
            // built from the goods' prices and total, with an empty specs string.
            if (specs.size() == 0) {
                GoodsSpec spec = new GoodsSpec();
                spec.setTitle("规格");
                List<GoodsSpecItem> specItems = new ArrayList<>();
                GoodsSpecItem specItem = new GoodsSpecItem();
                specItem.setTitle("默认");
                specItems.add(specItem);
                spec.setSpecsItems(specItems);
                specs.add(spec);
                selectedOption = new GoodsOption();
                selectedOption.setTitle("默认");
                selectedOption.setSpecs("");
                selectedOption.setMarketPrice(goodsBean.getMarketPrice());
                selectedOption.setProductPrice(goodsBean.getProductPrice());
                selectedOption.setStock(goodsBean.getTotal());
                defaultOption = selectedOption;
            }
            specList = specs;
            // Sized to the final list, the synthetic spec included, so every tag listener can
            // index it by specIndex.
            selectedSpecItems = new GoodsSpecItem[specs.size()];
            for (int i = 0; i < specs.size(); i++) {
                GoodsSpec spec = specs.get(i);
                View specView = LayoutInflater.from(context).inflate(R.layout.item_goods_option, null, false);
                ((TextView) specView.findViewById(R.id.tv_title)).setText(spec.getTitle());
                List<GoodsSpecItem> specItems = spec.getSpecsItems();
                // Each spec starts with its first item chosen, matching setSelectedList below, so
                // each spec needs at least one item or get(0) throws.
                selectedSpecItems[i] = specItems.get(0);
                TagFlowLayout flowLayout = specView.findViewById(R.id.flowlayout);
                // Copied into an effectively final local so the listener below can capture it.
                int specIndex = i;
                TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {

                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Items are compared by id: clicking the chosen item again clears that
                        // spec, and clicking another item replaces it.
                        if (selectedSpecItems[specIndex] != null && selectedSpecItems[specIndex].getId() == specItems.get(position).getId()) {
                            selectedSpecItems[specIndex] = null;
                        } else {
                            selectedSpecItems[specIndex] = specItems.get(position);
                        }
                        refreshSelection();
                        return true;
                    }
                };
                TagAdapter<GoodsSpecItem> adapter = new TagAdapter<GoodsSpecItem>(specItems) {
                    @Override
                    public View getView(FlowLayout parent, int position, GoodsSpecItem goodsSpecItem) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_goods_specs, flowLayout, false);
                        tv.setText(goodsSpecItem.getTitle());
                        return tv;
                    }
                };
                adapter.setSelectedList(new int[]{0});
                flowLayout.setAdapter(adapter);
                flowLayout.setOnTagClickListener(tagClickListener);
                llProductSpecs.addView(specView);
            }
            // Before a complete selection, the stock shown is the sum over every option; options
            // with stock 3 and 5 give 8.
            for (GoodsOption goodsOption : goodsDetail.getGoodsOptionList()) {
                totalStock += goodsOption.getStock();
            }
            stockView.setText(String.format("库存 %s", totalStock));

            view.findViewById(R.id.iv_close).setOnClickListener(clickListener);
            view.findViewById(R.id.ibtn_add).setOnClickListener(clickListener);
            view.findViewById(R.id.ibtn_reduce).setOnClickListener(clickListener);

            countView = view.findViewById(R.id.tv_count);

            if (hideCount) {
                view.findViewById(R.id.rl_count).setVisibility(View.GONE);
            }
            addCartButton = view.findViewById(R.id.btn_add_cart);
            addCartButton.setOnClickListener(clickListener);
            payButton = view.findViewById(R.id.btn_pay);
            payButton.setOnClickListener(clickListener);
            // Runs once all views exist, so the preselected first items fill price, stock and
            // count right away.
            refreshSelection();
        }
    };

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // Undoes the 0.8 dim applied in show.
            setWindowAlpha(1f);
        }
    };

    //选中后更新规格值选择情况
    private void refreshSelection() {
        // Ids are joined with underscores in spec order, so items 12 and 30 give "12_30", which is
        // compared with each option's specs string.
        StringBuilder selectedStr = new StringBuilder();
        int i = 0;
        for (; i < selectedSpecItems.length; i++) {
            // The first unselected spec stops the scan: the prompt names that spec, the stock
            // falls back to the total, and the buttons refuse to act while selectedOption is null.
            if (selectedSpecItems[i] == null) {
                GoodsSpec spec = specList.get(i);
                selectedOptionView.setText(String.format("请选择：%s", spec.getTitle()));
                stockView.setText(String.format("库存 %s", totalStock));
                selectedOption = null;
                return;
            } else {
                if (i != 0) {
                    selectedStr.append("_");
                }
                selectedStr.append(selectedSpecItems[i].getId());
            }
        }
        // Starts from defaultOption, which is null unless the goods had no specs, and keeps it
        // when no specs string matches.
        selectedOption = defaultOption;
        for (GoodsOption goodsOption : goodsDetail.getGoodsOptionList()) {
            if (goodsOption.getSpecs().equals(selectedStr.toString())) {
                selectedOption = goodsOption;
                break;
            }
        }
        // A combination that no option matches is not for sale: nothing is selected.
        if (selectedOption == null) {
            selectedOptionView.setText("已选：无货");
            stockView.setText("库存 0");
            return;
        }
        // Shows the market price with two decimals, so 12.5 becomes 12.50.
        priceView.setText(String.format("￥%.2f", selectedOption.getMarketPrice()));
        selectedOptionView.setText(String.format("已选：%s", selectedOption.getTitle()));
        int stock = selectedOption.getStock();
        stockView.setText(String.format("库存 %s", stock));
        // A count above the new stock is clamped, so count 5 with stock 3 becomes 3, or 0 when the
        // stock is 0. Any other count is set back to 1, so count 4 with stock 10 becomes 1.
        if (count > stock) {
            count = stock;
            countView.setText(String.valueOf(count));
        } else {
            countView.setText(String.valueOf(count = 1));
        }
        // Reached only when an option was resolved, so listeners never receive null here.
        if (listener != null) {
            listener.onSpecSelected(selectedOption, count);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_close) {
                popupWindow.dismiss();
            } else if (id == R.id.ibtn_add) {
                if (selectedOption == null) {
                    ToastUtils.showShort("请先选择商品属性~~");
                    return;
                }
                // Adding is refused when one more would pass the stock; with stock 3 and count 3
                // the count stays 3.
                if (selectedOption.getStock() < count + 1) {
                    ToastUtils.showShort("当前产品库存不足~~");
                    return;
                }
                countView.setText(String.valueOf(++count));
            } else if (id == R.id.ibtn_reduce) {
                // Quantity never goes below 1, nor below 0 when the stock is 0.
                if (count <= 1) return;
                countView.setText(String.valueOf(--count));
            } else if (id == R.id.btn_add_cart) {
                if (selectedOption == null) {
                    ToastUtils.showShort("请先选择商品属性~~");
                    return;
                }

                // Count can be 0 after clamping to an empty stock, so it is refused here along
                // with counts above the current stock.
                if (count < 1 || selectedOption.getStock() < count) {
                    ToastUtils.showShort("当前产品库存不足~~");
                    return;
                }
                // Dismissing first also restores the window alpha through dismissListener before
                // the listener runs.
                popupWindow.dismiss();
                if (listener != null) listener.onAddToCart(selectedOption, count);
            } else if (id == R.id.btn_pay) {
                if (selectedOption == null) {
                    ToastUtils.showShort("请先选择商品属性~~");
                    return;
                }
                if (count < 1 || selectedOption.getStock() < count) {
                    ToastUtils.showShort("当前产品库存不足~~");
                    return;
                }
                popupWindow.dismiss();
                if (listener != null) listener.onBuyNow(selectedOption, count);
            }
        }
    };

    /**
     * Changes the alpha of the whole activity window, which dims the screen behind the popup and
     * restores it on dismiss.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * Types 0 and 1 both show the cart and pay buttons, 2 shows only pay, and any other value
     * keeps the previous visibility. The buttons are found in initPopupView, so they must exist
     * before show is called.
     */
    public void show(View parent, int type) {
        switch (type) {
            case 0:
                addCartButton.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                addCartButton.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                addCartButton.setVisibility(View.GONE);
                payButton.setVisibility(View.VISIBLE);
                break;
        }
        setWindowAlpha(0.8f);
        // Full screen width, anchored to the bottom of the parent's window.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

}
