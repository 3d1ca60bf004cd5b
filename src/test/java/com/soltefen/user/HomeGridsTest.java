/*
 * Starts the whole app signed in and drives the home tab's member grids: three pages keyed by a
 * type argument of 1, 2 and 3, search, the sex/age/appearance filter kept in share_data, and
 * paying coins to be listed on top. The helpers find a page by its type among the home fragment's
 * child fragments, take its grid adapter and join the nicknames it holds. Those joined nicknames
 * are what most assertions compare. Tests write filter keys into share_data, and tearDown removes
 * them after each test.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.StandIn;
import com.soltefen.backend.BackendServer;
import com.soltefen.user.mvp.ui.fragment.HomeFragment;
import com.soltefen.user.mvp.ui.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/** The home tab: member grids with the login gate, search, filters and paying to be on top (J23-J26), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridsTest {
    /**
     * Main activity started in setUp after signing in; each test opens the home tab from it.
     */
    private Main1Activity main;

    @Before
    public void setUp() {
        StandIn.signIn();
        main = Screens.startApp();
    }

    @After
    public void tearDown() {
        // Clears the keys the filter writes, so a filter saved in one test does not narrow another
        // test's grids.
        for (String filter : new String[]{"sex", "age", "appearance"}) {
            SPUtils.getInstance("share_data").remove(filter);
        }
    }

    /**
     * Matches on the type argument, not on position. A child fragment with no arguments would
     * throw here, and a missing type fails with AssertionError.
     */
    private static View page(HomeFragment home, int type) {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("type") == type) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<UserInfo, ?> grid(HomeFragment home, int type) {
        return (BaseQuickAdapter<UserInfo, ?>) ((RecyclerView) page(home, type).findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * Joins nicknames with single spaces; for example, two members give 阿青 大伟. An empty grid gives
     * an empty string.
     */
    private static String names(BaseQuickAdapter<UserInfo, ?> grid) {
        StringBuilder out = new StringBuilder();
        for (UserInfo user : grid.getData()) {
            out.append(user.getNickname()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void homeGridsInThreeTabsWithLoginGate() {
        // Tab index 4 with this route opens the home tab, whose recommended page (type 1) lists
        // four members.
        HomeFragment home = Screens.openTab(main, 4, "/user/HomeFragment");
        BaseQuickAdapter<UserInfo, ?> recommended = grid(home, 1);
        StandIn.await(() -> recommended.getData().size() == 4);
        // Also waits on the first row's avatar picture, not just on the data.
        StandIn.awaitPicture(WalletScreens.row(page(home, 1).findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_avatar));
        TabLayout tabs = home.getView().findViewById(R.id.tabLayout);
        // Selecting tab 1 loads the type 2 page and tab 2 loads the type 3 page, each with its own
        // members.
        tabs.getTabAt(1).select();
        StandIn.await(() -> names(grid(home, 2)).equals("阿青 大伟"));
        tabs.getTabAt(2).select();
        StandIn.await(() -> names(grid(home, 3)).equals("阿青 小雨 小林"));

        // signed out: only 同城 opens, listing members; 推荐 bounces back and asks to log in
        SPUtils.getInstance("share_data").remove("token");
        // Restarting the app with no token lands on pager index 2, the page a guest is allowed to
        // see.
        HomeFragment out = Screens.openTab(Screens.startApp(), 4, "/user/HomeFragment");
        ViewPager pager = out.getView().findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        StandIn.await(() -> names(grid(out, 3)).equals("阿青 小雨 小林"));
        // a guest's 筛选 opens with the seeded options, and nothing is refused
        int toasts = ShadowToast.shownToastCount();
        Screens.click(out.getView().findViewById(R.id.ibtn_screen));
        StandIn.await(() -> Screens.latestPopup() != null);
        View filter = Screens.latestPopup().getContentView();
        Screens.click(filter.findViewById(R.id.rbtn_girl));
        assertEquals(3, ((RecyclerView) filter.findViewById(R.id.rv_appearance)).getAdapter().getItemCount());
        assertEquals(toasts, ShadowToast.shownToastCount());
        Screens.latestPopup().dismiss();
        ((TabLayout) out.getView().findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Picking tab 0 as a guest brings up NoLoginDialog, while the pager stays on index 2.
        StandIn.await(() -> out.getChildFragmentManager().findFragmentByTag("NoLoginDialog") != null);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void searchInsideAGrid() {
        HomeFragment home = Screens.openTab(main, 4, "/user/HomeFragment");
        BaseQuickAdapter<UserInfo, ?> recommended = grid(home, 1);
        StandIn.await(() -> recommended.getData().size() == 4);
        EditText search = page(home, 1).findViewById(R.id.et_search);
        // The keyword is padded with spaces and must still narrow the grid to one member.
        search.setText(" 小雨 ");
        // The IME search action is what runs the search; no button is pressed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await(() -> names(recommended).equals("小雨"));
    }

    @Test
    public void filterBySexAgeAndAppearance() {
        HomeFragment home = Screens.openTab(main, 4, "/user/HomeFragment");
        BaseQuickAdapter<UserInfo, ?> recommended = grid(home, 1);
        StandIn.await(() -> recommended.getData().size() == 4);
        Screens.click(home.getView().findViewById(R.id.ibtn_screen));
        StandIn.await(() -> Screens.latestPopup() != null);
        View popup = Screens.latestPopup().getContentView();
        Screens.click(popup.findViewById(R.id.rbtn_girl));
        RecyclerView appearances = popup.findViewById(R.id.rv_appearance);
        assertEquals(3, appearances.getAdapter().getItemCount()); // 全部, 可爱, 知性
        StandIn.await(() -> appearances.findViewHolderForAdapterPosition(2) != null);
        // Position 2 is the third option. After 完成, share_data holds sex 2 and appearance 22, and
        // one member remains.
        Screens.click(appearances.findViewHolderForAdapterPosition(2).itemView);
        Screens.click(popup.findViewById(R.id.btn_complete));
        StandIn.await(() -> names(recommended).equals("小雨"));
        assertEquals(2, SPUtils.getInstance("share_data").getInt("sex"));
        assertEquals(22, SPUtils.getInstance("share_data").getLong("appearance"));
        // a page not shown when the filter changed loads it when it is shown
        ((TabLayout) home.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Page 3 was not on screen when the filter changed, yet it shows the same single member
        // once selected.
        StandIn.await(() -> names(grid(home, 3)).equals("小雨"));
    }

    /** The filter chosen before (kept in share_data) opens checked and stays when 完成 is tapped again. */
    @Test
    public void savedFilterStaysWhenTheFilterIsCompletedAgain() {
        // The filter is saved before the home tab opens, so the very first load is already
        // filtered.
        SPUtils.getInstance("share_data").put("sex", 2);
        SPUtils.getInstance("share_data").put("appearance", 22L);
        HomeFragment home = Screens.openTab(main, 4, "/user/HomeFragment");
        BaseQuickAdapter<UserInfo, ?> recommended = grid(home, 1);
        StandIn.await(() -> names(recommended).equals("小雨"));
        Screens.click(home.getView().findViewById(R.id.ibtn_screen));
        StandIn.await(() -> Screens.latestPopup() != null);
        // Completing without changing anything must leave appearance at 22 and, once work settles,
        // the grid unchanged.
        Screens.click(Screens.latestPopup().getContentView().findViewById(R.id.btn_complete));
        assertEquals(22, SPUtils.getInstance("share_data").getLong("appearance"));
        StandIn.settle();
        assertEquals("小雨", names(recommended));
    }

    @Test
    public void payCoinsToPutProfileOnTop() {
        HomeFragment home = Screens.openTab(main, 4, "/user/HomeFragment");
        // The balance is read before paying so the 50-coin charge can be checked against a double
        // with 0.001 tolerance.
        double balance = Screens.member().get("balance").getAsDouble();
        Screens.click(home.getView().findViewById(R.id.fab_set_top));
        StandIn.await(() -> Screens.latestPopup() != null);
        PopupWindow popup = Screens.latestPopup();
        TextView button = popup.getContentView().findViewById(R.id.btn_set_top);
        // Before paying, the popup shows the 50-coin price on its button and a current rank of 4.
        assertEquals("金币置顶（50金币）", button.getText().toString());
        assertEquals("当前排名： 4", ((TextView) popup.getContentView().findViewById(R.id.tv_current_rank)).getText().toString());
        // Paying closes the popup, lowers the balance by 50 and sets stickNumber to 1. A manual
        // refresh must then list the member first.
        Screens.click(button);
        StandIn.await(() -> !popup.isShowing());
        assertEquals(balance - 50, Screens.member().get("balance").getAsDouble(), 0.001);
        assertEquals(1, Screens.member().get("stickNumber").getAsInt());
        BaseQuickAdapter<UserInfo, ?> recommended = grid(home, 1);
        SmartRefreshLayout refresh = page(home, 1).findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        StandIn.await(() -> names(recommended).startsWith("小林") && !refresh.isRefreshing());
        // The balance history, opened from the My tab, must list the charge as its newest row.
        RecyclerView history = WalletScreens.fromMyTab(main, R.id.ll_balance).findViewById(R.id.recyclerView);
        StandIn.await(() -> history.getAdapter().getItemCount() > 0);
        assertEquals("金币置顶", WalletScreens.text(WalletScreens.row(history, 0), R.id.tv_title));
    }
}
