/*
 * Opens goods detail screens from the main screen and exercises the spec popup: quantity limits
 * against stock, adding to the cart, buying at once with integral or group pricing, and a goods
 * item whose only spec is 默认. open starts a detail screen and waits for its name, pick taps a spec
 * value by its exact text, and cartTotal reads the back end's cart. Outcomes are checked on the
 * popup's texts, on toasts, on the intents the detail screen starts and on the back end's store.
 */
package com.soltefen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltefen.app.Main1Activity;
import com.soltefen.shop.mvp.ui.activity.CreateOrederActivity;
import com.soltefen.shop.mvp.ui.activity.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;
import java.util.Arrays;

import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;

/** J5 a goods item, J6 its spec, quantity and cart, J7 buying it, J8 joining its group buy. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * A non-empty name marks the goods data as loaded; assertions made earlier would read the
     * layout's empty views.
     */
    private static GoodsDetailActivity open(Main1Activity main, long id, boolean group) {
        GoodsDetailActivity.startWithGroupFlag(main, id, group);
        GoodsDetailActivity detail = Shop.follow(main, GoodsDetailActivity.class);
        Shop.await(() -> text(detail, R.id.tv_goods_name).length() > 0);
        return detail;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the spec value with that title in the open popup. */
    private static void pick(View popup, String title) {
        // Walks every spec row and its tag views. Shop.texts of a single-text tag ends with one
        // separator, so 10斤 matches only a tag reading exactly 10斤|, never one that merely
        // contains it. The first match is clicked, and no match fails the test.
        ViewGroup specs = popup.findViewById(R.id.ll_product_specs);
        for (int row = 0; row < specs.getChildCount(); row++) {
            ViewGroup tags = specs.getChildAt(row).findViewById(R.id.flowlayout);
            for (int i = 0; i < tags.getChildCount(); i++) {
                if (Shop.texts(tags.getChildAt(i)).equals(title + "|")) {
                    tags.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no spec value " + title);
    }

    /**
     * Returns the total of the first cart line in the store that has both ids, or 0 when there is
     * no such line yet.
     */
    private static int cartTotal(long goodsId, long optionId) {
        for (JsonElement e : Shop.backend.store().list("cart")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("goodsId").getAsLong() == goodsId && line.get("optionId").getAsLong() == optionId) {
                return line.get("total").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void showsGoodsAndAddsItsFullStockToTheCart() throws Exception {
        Main1Activity main = Shop.start(0);
        GoodsDetailActivity detail = open(main, 1, false);
        // The comment count is waited for on its own, because the name showing does not mean the
        // count has arrived.
        Shop.await(() -> text(detail, R.id.tv_comment).contains("(4)"));
        System.out.println("Goods page shows: " + Shop.texts(detail.getWindow().getDecorView()));
        assertEquals("赣南脐橙", text(detail, R.id.tv_goods_name));
        assertEquals("￥39.9~￥69.9", text(detail, R.id.tv_price));
        assertEquals("好评率 50.0%", text(detail, R.id.tv_praise_rate));
        // a picture tapped in the description: the page's script calls app.startShowImageActivity(src)
        String picture = Shop.backend.url() + "attachment/pictures/goods.png";
        // The shadow WebView hands back the object registered under that name. Its method is found
        // and invoked by reflection, and setAccessible lets the call through even when the
        // object's class is not public.
        Object page = Shadows.shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getJavascriptInterface("app");
        Method show = page.getClass().getMethod("startShowImageActivity", String.class);
        show.setAccessible(true);
        show.invoke(page, picture);
        // The viewer must receive exactly the one tapped URL in its urls list.
        Intent viewer = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowImagesActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(picture), viewer.getStringArrayListExtra("urls"));

        detail.findViewById(R.id.tv_add).performClick();
        Shop.await(() -> Shop.popup() != null);
        View popup = Shop.popup();
        pick(popup, "10斤");
        assertEquals("库存 3", ((TextView) popup.findViewById(R.id.tv_stock)).getText().toString());
        // The count ends at 3 together with the stock-shortage toast, so one of the three taps was
        // refused: from 1 the taps give 2, then 3, and the third stops at the stock of 3.
        for (int i = 0; i < 3; i++) {
            popup.findViewById(R.id.ibtn_add).performClick();
        }
        assertEquals("当前产品库存不足~~", Shop.toast());
        assertEquals("3", ((TextView) popup.findViewById(R.id.tv_count)).getText().toString());
        popup.findViewById(R.id.btn_add_cart).performClick();
        // Option 112 is the 10斤 value, and the cart line's total must equal the whole stock of 3.
        Shop.await(() -> cartTotal(1, 112) == 3);
        Shop.await(() -> "添加成功".equals(Shop.toast()));
        assertEquals("已选 10斤 (1)", text(detail, R.id.tv_seleced_specs));
    }

    @Test
    public void buysIntegralGoodsNow() {
        Main1Activity main = Shop.start(0);
        GoodsDetailActivity detail = open(main, 2, false);
        // Gson's getAsJsonArray returns the store's own array, so removing index 2 changes what
        // the back end serves from now on, after the page itself has loaded.
        Shop.backend.store().find("goods", 2).getAsJsonArray("options").remove(2);   // no 10kg 袋装 for sale
        assertEquals("积分购", text(detail, R.id.tv_buy));
        assertEquals("积分购 ￥39起", text(detail, R.id.tv_integral_price));
        detail.findViewById(R.id.tv_buy).performClick();
        Shop.await(() -> Shop.popup() != null);
        View popup = Shop.popup();
        assertEquals(View.GONE, popup.findViewById(R.id.btn_add_cart).getVisibility());
        pick(popup, "10kg");
        assertEquals("库存 0", ((TextView) popup.findViewById(R.id.tv_stock)).getText().toString());
        // While the selection is incomplete, paying is refused with the request to pick attributes
        // rather than with the stock message.
        popup.findViewById(R.id.btn_pay).performClick();
        assertEquals("请先选择商品属性~~", Shop.toast());
        pick(popup, "5kg");
        pick(popup, "礼盒");
        assertEquals("已选：5kg 礼盒", ((TextView) popup.findViewById(R.id.tv_selected_option)).getText().toString());
        pick(popup, "10kg");   // 10kg 礼盒 has none in stock: quantity 0 is refused
        // The count drops from 1 to 0. Paying with 0 gets the stock message, and the null next
        // intent shows that no order screen started.
        popup.findViewById(R.id.ibtn_reduce).performClick();
        assertEquals("0", ((TextView) popup.findViewById(R.id.tv_count)).getText().toString());
        popup.findViewById(R.id.btn_pay).performClick();
        assertEquals("当前产品库存不足~~", Shop.toast());
        assertEquals(null, Shadows.shadowOf(detail).getNextStartedActivity());
        pick(popup, "5kg");
        // Going back to 5kg 礼盒 brings the count to 1, as the order intent shows, so paying now
        // starts the order screen with option 122.
        popup.findViewById(R.id.btn_pay).performClick();

        Intent order = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateOrederActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2, order.getLongExtra("goodsId", 0));
        assertEquals(122, order.getLongExtra("optionId", 0));
        assertEquals(1, order.getIntExtra("count", 0));
        // The default of true makes a missing extra fail, so the flag must be sent explicitly as
        // false.
        assertTrue(!order.getBooleanExtra("isGroupBuy", true));
    }

    @Test
    public void joinsAGroupBuy() {
        Main1Activity main = Shop.start(0);
        GoodsDetailActivity detail = open(main, 6, true);
        assertEquals("立即拼团", text(detail, R.id.tv_buy));
        assertEquals("￥25~￥36", text(detail, R.id.tv_price));
        detail.findViewById(R.id.tv_buy).performClick();
        Shop.await(() -> Shop.popup() != null);
        View popup = Shop.popup();
        assertEquals(View.GONE, popup.findViewById(R.id.rl_count).getVisibility());
        pick(popup, "12个装");
        // The popup shows the picked option's price with two decimals, here the top of the ￥25~￥36
        // range.
        assertEquals("￥36.00", ((TextView) popup.findViewById(R.id.tv_price)).getText().toString());
        popup.findViewById(R.id.btn_pay).performClick();

        Intent order = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(6, order.getLongExtra("goodsId", 0));
        assertEquals(962, order.getLongExtra("optionId", 0));
        assertTrue(order.getBooleanExtra("isGroupBuy", false));

        detail.findViewById(R.id.tv_add).performClick();   // 单独购买
        GoodsDetailActivity alone = Shop.follow(detail, GoodsDetailActivity.class);
        assertTrue(!alone.getIntent().getBooleanExtra("isGroupBuy", true));
    }

    @Test
    public void goodsWithoutSpecsKeepsItsDefaultAndTheBackEndChecksStock() {
        Main1Activity main = Shop.start(0);
        GoodsDetailActivity detail = open(main, 3, false);
        detail.findViewById(R.id.ll_seleced_specs).performClick();
        Shop.await(() -> Shop.popup() != null);
        View popup = Shop.popup();
        TextView selected = popup.findViewById(R.id.tv_selected_option);
        // With a single spec value, the popup opens with 默认 already chosen.
        assertEquals("已选：默认", selected.getText().toString());

        pick(popup, "默认");   // a second tap on the only value clears it
        assertEquals("请选择：规格", selected.getText().toString());
        // With nothing chosen, adding is refused by the app before any call is made.
        popup.findViewById(R.id.btn_add_cart).performClick();
        assertEquals("请先选择商品属性~~", Shop.toast());
        pick(popup, "默认");
        assertEquals("已选：默认", selected.getText().toString());

        // its only piece of stock goes into the cart once; the back end refuses a second
        popup.findViewById(R.id.btn_add_cart).performClick();
        // Goods without specs use option id 0 in the cart line.
        Shop.await(() -> cartTotal(3, 0) == 1);
        // The earlier popup reference is clicked again after reopening, so this relies on the
        // popup view being reused. The back end then refuses the second piece, and the cart total
        // stays at 1.
        detail.findViewById(R.id.ll_seleced_specs).performClick();
        popup.findViewById(R.id.btn_add_cart).performClick();
        Shop.await(() -> "库存不足".equals(Shop.toast()));
        assertEquals(1, cartTotal(3, 0));
    }
}
