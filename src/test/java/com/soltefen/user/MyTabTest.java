/*
 * Drives the "My" tab fragment and the task list under Robolectric, checking the screens against
 * the backend's stored data. Every test first runs setUp, which signs in through StandIn and
 * starts Main1Activity with Screens. Most tests then open tab index 3 at the "/user/MyFragment"
 * route. Because screens load asynchronously, each test waits with StandIn.await until a view
 * shows loaded data before it asserts anything. Expected values come from the member JSON returned
 * by Screens.member(). One test changes that JSON to prove a refresh reloads it, and another
 * checks that deleting a row also shrinks the store's "tasks" array.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.StandIn;
import com.soltefen.backend.BackendServer;
import com.soltefen.user.mvp.ui.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/** The "My" tab: summary, links, banner and share code (J29-J31, J33), and the task list (J34), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private Main1Activity main;

    @Before
    public void setUp() {
        // Signing in must happen before the app starts, so the first screens load as a signed-in
        // member.
        StandIn.signIn();
        main = Screens.startApp();
    }

    @Test
    public void myTabShowsOwnSummaryAndRefreshes() {
        MyFragment my = Screens.openTab(main, 3, "/user/MyFragment");
        View view = my.getView();
        // The balance arrives asynchronously. Waiting until it equals the member's balance
        // formatted with "%.2f" (88.5 becomes "88.50") means the summary response is bound before
        // the fixed fields below are read.
        StandIn.await(() -> ((TextView) view.findViewById(R.id.tv_balance)).getText().toString().equals(
                String.format("%.2f", Screens.member().get("balance").getAsDouble())));
        // These expected strings are the member fixture's values as the layout shows them; the ID
        // label uses a full-width colon.
        assertEquals("ID：10001", ((TextView) view.findViewById(R.id.tv_user_id)).getText().toString());
        assertEquals("120.50", ((TextView) view.findViewById(R.id.tv_commission)).getText().toString());
        assertEquals("黄金会员", ((TextView) view.findViewById(R.id.tv_vip_level)).getText().toString());
        // The stored nickname changes only on the backend, and autoRefresh then has to request the
        // member again for the new name to appear.
        Screens.member().addProperty("nickname", "林小林");
        ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).autoRefresh();
        StandIn.await(() -> ((TextView) view.findViewById(R.id.tv_nickname)).getText().toString().equals("林小林"));
    }

    @Test
    public void myTabLinksOpenTheirScreens() {
        MyFragment my = Screens.openTab(main, 3, "/user/MyFragment");
        // A non-empty nickname shows the member has been bound, so the clicks below run against a
        // loaded fragment.
        StandIn.await(() -> ((TextView) my.getView().findViewById(R.id.tv_nickname)).length() > 0);
        // LinkedHashMap keeps insertion order, so the links are clicked in this order. Several
        // views share a destination; for example, the avatar and the settings button both open
        // EditMemberInfoActivity.
        Map<Integer, String> links = new LinkedHashMap<>();
        links.put(R.id.iv_avatar, "EditMemberInfoActivity");
        links.put(R.id.ibtn_setting, "EditMemberInfoActivity");
        links.put(R.id.ll_balance, "BalanceDetailActivity");
        links.put(R.id.ll_integral, "BalanceDetailActivity");
        links.put(R.id.tv_receive_address, "ReceiveAddressListActivity");
        links.put(R.id.tv_card_management, "CardManagementActivity");
        links.put(R.id.tv_my_consignment, "GroupBuyRecordActivity");
        links.put(R.id.tv_promotion_statistics, "PromotionStatisticsActivity");
        links.put(R.id.tv_contact_service, "WebviewActivity");
        links.put(R.id.tv_vip_center, "VipCentreActivity");
        links.put(R.id.tv_modify_payment_password, "ModifyPaymentPasswordActivity");
        links.put(R.id.tv_share_poster, "ShareQRCodeActivity");
        links.put(R.id.tv_about_us, "AboutUsActivity");
        links.put(R.id.tv_privacy, "WebviewActivity");
        for (Map.Entry<Integer, String> link : links.entrySet()) {
            Screens.click(my.getView().findViewById(link.getKey()));
            // nextStarted is read right after each click so every started Intent is matched to the
            // view that started it.
            Intent started = Screens.nextStarted();
            // The destination name is the failure message, so a click that starts nothing names
            // its own link.
            assertNotNull(link.getValue(), started);
            // Only the simple class name after a dot is compared, so the target's package does not
            // affect the check.
            assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().endsWith("." + link.getValue()));
        }
    }

    @Test
    public void myTabBannerStandInShowsNoAd() {
        MyFragment my = Screens.openTab(main, 3, "/user/MyFragment");
        StandIn.await(() -> ((TextView) my.getView().findViewById(R.id.tv_nickname)).length() > 0);
        // Once the member has loaded, the banner container still has no child views.
        assertEquals(0, ((android.view.ViewGroup) my.getView().findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void shareMyQrCode() throws Exception {
        MyFragment my = Screens.openTab(main, 3, "/user/MyFragment");
        StandIn.await(() -> ((TextView) my.getView().findViewById(R.id.tv_nickname)).length() > 0);
        Screens.click(my.getView().findViewById(R.id.tv_share_poster));
        // The Intent started by the poster link is the one launched, so the share screen receives
        // exactly the extras the tab built.
        android.app.Activity share = Screens.launch(com.soltefen.user.mvp.ui.activity.ShareQRCodeActivity.class, Screens.nextStarted());
        TextView code = share.findViewById(R.id.tv_invite_code);
        StandIn.await(() -> code.length() > 0);
        // The shown invite code must be the member's inviteCode, and the link below must end with
        // "invite=" followed by that code.
        assertEquals(Screens.member().get("inviteCode").getAsString(), code.getText().toString());
        String url = ((TextView) share.findViewById(R.id.tv_url)).getText().toString();
        assertTrue(url.endsWith("invite=" + code.getText()));
        // the QR image reads back as the invite link
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // getPixels fills a row-major ARGB array whose stride is the width, so a 300 by 300 bitmap
        // yields 90000 ints. RGBLuminanceSource, HybridBinarizer and QRCodeReader then decode it,
        // so the image must encode exactly the URL text on screen.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void taskListAndDeleteATask() {
        // The live "tasks" array is kept before the screen opens, so the test can later check that
        // the delete reached the store and not just the adapter.
        JsonArray tasks = BackendServer.start().store().list("tasks");
        // The fragment is built from its ARouter path and added with commitNow, so its view exists
        // synchronously before it is queried.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/user/TaskFragment").navigation(main);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Three rows mean the store's three tasks have loaded.
        StandIn.await(() -> adapter.getData().size() == 3);
        // Calling the item child click listener for position 0 takes the same path as tapping a
        // child view in the first row.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, list, 0);
        StandIn.await(() -> adapter.getData().size() == 2);
        // The store array drops to two and the count label reads "共 2 个任务", so both the backend
        // and the header follow the delete.
        assertEquals(2, tasks.size());
        assertEquals("共 2 个任务", ((TextView) fragment.getView().findViewById(R.id.tv_task_count)).getText().toString());
    }
}
