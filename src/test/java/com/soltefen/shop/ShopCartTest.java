/*
 * Opens the cart tab through a goods page's cart button. It checks that goods added on another
 * goods page show in the cart. It then checks that the add, select and delete buttons change both
 * the backend's cart records and the adapter's data. Last, settling starts the order screen with
 * fromcart 1.
 */
package com.soltefen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.soltefen.app.Main1Activity;
import com.soltefen.shop.mvp.model.entity.CartItem;
import com.soltefen.shop.mvp.ui.activity.CreateOrederActivity;
import com.soltefen.shop.mvp.ui.activity.GoodsDetailActivity;
import com.soltefen.shop.mvp.ui.fragment.ShopCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** J17: the cart tab, from a goods page: what goods pages add, counts, selection, deletion, checkout. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    /**
     * Finds a row by cart id, because positions shift as items are added or deleted; the -1 for a
     * missing id is what shows the deletion below took effect.
     */
    private static int row(List<CartItem> items, long cartId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == cartId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void changesTheCartAndChecksOut() {
        Main1Activity main = Shop.start(0);
        GoodsDetailActivity.start(main, 5);
        Shop.follow(main, GoodsDetailActivity.class).findViewById(R.id.tv_go_cart).performClick();
        Shop.settle();
        assertTrue(Shop.shown(main) instanceof ShopCartFragment);   // the goods page's cart button
        View view = Shop.shown(main).getView();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<CartItem, ?> adapter = (BaseQuickAdapter<CartItem, ?>) list.getAdapter();
        // The cart is only read once the adapter holds as many rows as the store's cart.
        Shop.await(() -> adapter.getData().size() == Shop.backend.store().list("cart").size());
        System.out.println("Cart shows: " + Shop.texts(view));

        // goods added on a goods page show in the cart at once
        GoodsDetailActivity.start(main, 4);
        GoodsDetailActivity detail = Shop.follow(main, GoodsDetailActivity.class);
        Shop.await(() -> ((TextView) detail.findViewById(R.id.tv_goods_name)).length() > 0);
        detail.findViewById(R.id.tv_add).performClick();
        Shop.await(() -> Shop.popup() != null);
        Shop.popup().findViewById(R.id.btn_add_cart).performClick();
        // texts() lays the list out as it walks it, so the newly added row's text can be found.
        Shop.await(() -> Shop.texts(view).contains("山茶油 1L"));

        // The awaits below read these two objects again after each tap, so they must be the
        // store's own records.
        JsonObject washing = Shop.backend.store().find("cart", 1);   // 洗衣液 2kg x2, selected
        JsonObject oranges = Shop.backend.store().find("cart", 2);   // 赣南脐橙 5斤 x1
        int count = washing.get("total").getAsInt();
        // The row is looked up by cart id at each tap instead of keeping a position.
        Shop.tap(view, R.id.recyclerView, row(adapter.getData(), 1), R.id.ibtn_add_goods);
        Shop.await(() -> washing.get("total").getAsInt() == count + 1);
        // The adapter updates apart from the store, so it is awaited separately.
        Shop.await(() -> adapter.getData().get(row(adapter.getData(), 1)).getTotal() == count + 1);

        int selected = oranges.get("selected").getAsInt();
        Shop.tap(view, R.id.recyclerView, row(adapter.getData(), 2), R.id.ibtn_check);
        // selected flips between 0 and 1, so 1 − selected is the expected value; for example, 0
        // becomes 1.
        Shop.await(() -> oranges.get("selected").getAsInt() == 1 - selected);
        Shop.tap(view, R.id.recyclerView, row(adapter.getData(), 2), R.id.ibtn_del_goods);
        Shop.await(() -> row(adapter.getData(), 2) < 0);
        // After the delete, adapter and store must hold the same number of rows.
        assertEquals(adapter.getData().size(), Shop.backend.store().list("cart").size());
        String total = ((TextView) view.findViewById(R.id.tv_total_price)).getText().toString();
        assertTrue(total, total.startsWith("合计: ¥"));

        view.findViewById(R.id.btn_settle).performClick();
        Intent order = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CreateOrederActivity.class.getName(), order.getComponent().getClassName());
        // fromcart 1 tells the order screen the order comes from the cart.
        assertEquals(1, order.getIntExtra("fromcart", 0));
    }
}
