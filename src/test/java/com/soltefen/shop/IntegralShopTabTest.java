package com.soltefen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.soltefen.app.Main1Activity;
import com.soltefen.shop.mvp.ui.activity.GoodsDetailActivity;
import com.soltefen.shop.mvp.ui.fragment.IntegralShopFragment;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J2: the integral shop tab (the main screen's first tab). */
@RunWith(RobolectricTestRunner.class)
public class IntegralShopTabTest {

    @Test
    public void showsGoodsOpensOneAndSwitchesTabs() {
        Main1Activity main = Shop.start(0);
        Fragment tab = Shop.shown(main);
        assertTrue(tab instanceof IntegralShopFragment);
        View view = tab.getView();
        Shop.await(() -> Shop.count(view, R.id.rv_hot_goods) > 0);

        String shown = Shop.texts(view);
        System.out.println("Integral shop tab shows: " + shown);
        assertEquals(3, Shop.count(view, R.id.rv_recommend_goods));
        assertEquals(4, Shop.count(view, R.id.rv_agriculture_goods));
        assertTrue(shown, shown.contains("东北五常大米") && shown.contains("销售:  150"));

        Shop.tap(view, R.id.rv_recommend_goods, 0, 0);
        GoodsDetailActivity detail = Shop.follow(main, GoodsDetailActivity.class);
        assertEquals(1, detail.getIntent().getLongExtra("goodsId", 0));

        // the shortcuts ask the main screen for its preferred-goods and personal-centre tabs
        List<Integer> asked = new ArrayList<>();
        Object listener = new Object() {
            @Subscriber(tag = "appchange_main_page")
            private void onChangeMainPage(Integer index) {
                asked.add(index);
            }
        };
        EventBus.getDefault().register(listener);
        view.findViewById(R.id.tv_preferred_goods).performClick();
        Shop.settle();
        view.findViewById(R.id.tv_personal_center).performClick();
        EventBus.getDefault().unregister(listener);
        assertEquals(Arrays.asList(1, 3), asked);
    }
}
