package com.soltefen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.StandIn;
import com.soltefen.backend.BackendServer;
import com.soltefen.shop.mvp.model.entity.GroupBuyRecord;
import com.soltefen.shop.mvp.ui.activity.GroupBuyRecordActivity;
import com.soltefen.shop.mvp.ui.activity.GroupBuyRecordDetailActivity;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

import me.jessyan.armscomponent.commonres.ui.WebviewHtmlActivity;
import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;

/** Group buys: the records and consignments with their actions, and a record's detail list. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    private BackendServer backend;
    private Main1Activity main;

    @Before
    public void startApp() {
        backend = StandIn.signIn();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        main = Robolectric.buildActivity(Main1Activity.class, launcher).setup().get();
    }

    /** J16: the records list, then cancel, consign after agreeing, and pickup to a picked address. */
    @Test
    public void recordsCancelConsignAndPickUp() {
        GroupBuyRecordActivity screen = openRecords(R.id.tv_group_buy);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_header).getVisibility());
        assertTrue(text(screen, R.id.tv_bingo_num).endsWith("拼中"));
        BigDecimal balance = balance();

        tap(screen, 2, R.id.btn_cancel_group_buy);
        StandIn.await(() -> record(2).get("status").getAsInt() == 3 && "已取消".equals(shown(screen, 2).getStatusText()));
        assertEquals(balance.add(new BigDecimal("12.9")), balance());

        tap(screen, 3, R.id.btn_conversion_consignment);
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("确认寄售")).getView();
        CheckBox agree = dialog.findViewById(R.id.checkbox);
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请先阅读并勾选《寄售协议》", latestToast());
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewHtmlActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("content").contains("寄售协议"));
        agree.setChecked(true);
        dialog.findViewById(R.id.btnSubmit).performClick();
        StandIn.await(() -> "已寄售".equals(shown(screen, 3).getStatusText()));
        assertEquals(balance.add(new BigDecimal("48.9")), balance());

        tap(screen, 4, R.id.btn_select_packup);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue(pick.intent.getBooleanExtra("isSelect", false));
        Activity addresses = Robolectric.buildActivity(ReceiveAddressListActivity.class, pick.intent).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getChildCount() > 0);
        AddressEntity chosen = (AddressEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        list.getChildAt(0).performClick();
        assertTrue(addresses.isFinishing());
        shadowOf(screen).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        StandIn.await(() -> "待发货".equals(shown(screen, 4).getStatusText()));
        assertEquals(chosen.getDetailAddress(), record(4).getAsJsonObject("address").get("detailAddress").getAsString());
        assertEquals(View.GONE, row(screen, 4).findViewById(R.id.btn_conversion_consignment).getVisibility());
    }

    /** J16: "my consignments" (type 2) hides the stats and lists consigned records only. */
    @Test
    public void consignmentsListShowsConsignedOnly() {
        GroupBuyRecordActivity screen = openRecords(R.id.tv_my_consignment);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_header).getVisibility());
        List<GroupBuyRecord> shown = adapter(screen).getData();
        assertTrue(shown.stream().anyMatch(r -> r.getId() == 5));
        assertTrue(shown.stream().allMatch(r -> r.getStatus() == 2));
        assertEquals(View.GONE, row(screen, 5).findViewById(R.id.tv_order_sn).getVisibility());
    }

    /** J16: the auto-group switch is stored for the member. */
    @Test
    public void autoGroupSwitchIsStored() {
        GroupBuyRecordActivity screen = openRecords(R.id.tv_group_buy);
        Switch auto = screen.findViewById(R.id.switch_auto_status);
        boolean on = !auto.isChecked();
        auto.setChecked(on);
        StandIn.await(() -> backend.store().member().get("groupAutoStatus").getAsInt() == (on ? 1 : 0));
        assertEquals(on, auto.isChecked());
    }

    /** J18: a record in a group opens its detail list of money entries. */
    @Test
    public void recordDetailListsItsEntries() {
        GroupBuyRecordActivity records = openRecords(R.id.tv_group_buy);
        tap(records, 1, R.id.btn_detail);
        Intent next = shadowOf(records).getNextStartedActivity();
        GroupBuyRecordDetailActivity screen = Robolectric.buildActivity(GroupBuyRecordDetailActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("参团支付", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("25元", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }

    /** Opens the records screen from the 个人中心 tab's entry (拼团记录 or 我的寄售), and waits for its list. */
    private GroupBuyRecordActivity openRecords(int entry) {
        TabLayout tabs = main.findViewById(com.soltefen.app.R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (Integer.valueOf(3).equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentByTag("/user/MyFragment") != null);
        click(main.getSupportFragmentManager().findFragmentByTag("/user/MyFragment").getView().findViewById(entry));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("records screen not started", next);
        GroupBuyRecordActivity screen = Robolectric.buildActivity(GroupBuyRecordActivity.class, next).setup().get();
        StandIn.await(() -> !adapter(screen).getData().isEmpty());
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<GroupBuyRecord, ?> adapter(Activity screen) {
        return (BaseQuickAdapter<GroupBuyRecord, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static GroupBuyRecord shown(Activity screen, long id) {
        return adapter(screen).getData().stream().filter(r -> r.getId() == id).findFirst().orElse(null);
    }

    /** The row of a record, scrolled into view. */
    private static View row(Activity screen, long id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        int position = adapter(screen).getData().indexOf(shown(screen, id));
        list.scrollToPosition(position);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(Activity screen, long id, int button) {
        View view = row(screen, id).findViewById(button);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        StandIn.await(() -> true);
    }

    private JsonObject record(long id) {
        return backend.store().find("groupBuyRecords", id);
    }

    private BigDecimal balance() {
        return backend.store().member().get("balance").getAsBigDecimal().stripTrailingZeros();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a view bound by ButterKnife, whose debounce a previous test may have left on (its reset task is dropped between tests). */
    private static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    private static String latestToast() {
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : textIn(view);
    }

    private static String textIn(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
