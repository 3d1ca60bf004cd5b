/*
 * Drives the main screen's group-buy zone tab through the Shop helpers. It first waits for the
 * lists to fill from the backend, then edits the backend's goods so exactly one more item is
 * tagged hot. A pull to refresh must then show one more hot row. Last, it taps an integral goods
 * row and the group-buy shortcut and checks which screens they start.
 */
package com.soltefen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.app.Main1Activity;
import com.soltefen.shop.mvp.ui.activity.GoodsDetailActivity;
import com.soltefen.shop.mvp.ui.activity.GroupBuyHomeActivity;
import com.soltefen.shop.mvp.ui.fragment.GroupBuyZoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the group-buy zone tab (the main screen's second tab). */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyZoneTabTest {

    @Test
    public void showsGoodsRefreshesAndOpensOne() {
        Main1Activity main = Shop.start(1);
        assertTrue(Shop.shown(main) instanceof GroupBuyZoneFragment);
        View view = Shop.shown(main).getView();
        // The lists fill asynchronously, so the counts below are read only after await has run the
        // main looper until the recommend list has rows.
        Shop.await(() -> Shop.count(view, R.id.rv_recommend_goods) > 0);
        System.out.println("Group-buy zone tab shows: " + Shop.texts(view));
        assertEquals(4, Shop.count(view, R.id.rv_integral_goods));
        // The hot count is taken before the store is edited, so the later wait can demand exactly
        // one more row; for example, 3 hot rows now means the refresh must end with 4.
        int hot = Shop.count(view, R.id.rv_hot_goods);

        // the back end marks one more goods item hot; a pull to refresh shows it
        for (JsonElement goods : Shop.backend.store().list("goods")) {
            JsonArray tags = goods.getAsJsonObject().getAsJsonArray("tags");
            // The test runs on the array's JSON text, so any tag whose text contains "hot" counts
            // as hot; the break limits the change to the first untagged item, which keeps hot + 1
            // exact.
            if (!tags.toString().contains("hot")) {
                tags.add("hot");
                break;
            }
        }
        SmartRefreshLayout refresh = view.findViewById(R.id.refreshLayout);
        // autoRefresh starts a refresh as if pulled; the await loops until the refetched list
        // shows the extra row, and the assert then checks the indicator was stopped.
        refresh.autoRefresh();
        Shop.await(() -> Shop.count(view, R.id.rv_hot_goods) == hot + 1);
        assertFalse(refresh.isRefreshing());

        // Child id 0 makes tap click the whole first row rather than a view inside it.
        Shop.tap(view, R.id.rv_integral_goods, 0, 0);
        GoodsDetailActivity detail = Shop.follow(main, GoodsDetailActivity.class);
        assertEquals(2, detail.getIntent().getLongExtra("goodsId", 0));
        view.findViewById(R.id.tv_group_buy).performClick();
        Shop.follow(main, GroupBuyHomeActivity.class);
    }
}
