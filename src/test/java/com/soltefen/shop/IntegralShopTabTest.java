/*
 * Starts the main screen on tab 0 and waits for the integral shop's lists to fill from the
 * backend. It checks their row counts and some shown text, then checks that tapping the first
 * recommend row opens goods 1's detail. Last, it checks that two shortcuts switch which fragment
 * the main screen shows.
 */
package com.soltefen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.soltefen.app.Main1Activity;
import com.soltefen.shop.mvp.ui.activity.GoodsDetailActivity;
import com.soltefen.shop.mvp.ui.fragment.GroupBuyZoneFragment;
import com.soltefen.shop.mvp.ui.fragment.IntegralShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: the integral shop tab (the main screen's first tab). */
@RunWith(RobolectricTestRunner.class)
public class IntegralShopTabTest {

    @Test
    public void showsGoodsOpensOneAndSwitchesTabs() {
        Main1Activity main = Shop.start(0);
        Fragment tab = Shop.shown(main);
        assertTrue(tab instanceof IntegralShopFragment);
        View view = tab.getView();
        // Only the hot list is waited on; the other lists' counts are read straight after it.
        Shop.await(() -> Shop.count(view, R.id.rv_hot_goods) > 0);

        String shown = Shop.texts(view);
        System.out.println("Integral shop tab shows: " + shown);
        assertEquals(3, Shop.count(view, R.id.rv_recommend_goods));
        assertEquals(4, Shop.count(view, R.id.rv_agriculture_goods));
        // The whole shown text is the failure message, so a mismatch prints what was on screen.
        assertTrue(shown, shown.contains("东北五常大米") && shown.contains("销售:  150"));

        Shop.tap(view, R.id.rv_recommend_goods, 0, 0);
        GoodsDetailActivity detail = Shop.follow(main, GoodsDetailActivity.class);
        assertEquals(1, detail.getIntent().getLongExtra("goodsId", 0));

        // the shortcuts switch the main screen to the preferred-goods and personal-centre tabs
        view.findViewById(R.id.tv_preferred_goods).performClick();
        // settle runs the main looper for 20 ms so the tab switch is committed before shown()
        // looks for the visible fragment.
        Shop.settle();
        assertTrue(Shop.shown(main) instanceof GroupBuyZoneFragment);
        view.findViewById(R.id.tv_personal_center).performClick();
        Shop.settle();
        // The personal-centre tab is matched by its fragment tag, a route path, not by its class.
        assertEquals("/user/MyFragment", Shop.shown(main).getTag());
    }
}
