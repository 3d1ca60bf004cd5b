/*
 * Covers the group-buy flows reached from the main screen's tabs: joining through the group-buy
 * home and paying from the balance, and the records screen's cancel, consign and pickup actions.
 * It also covers the consignments list, the auto-group switch, a refresh that brings a newer
 * record, refused refreshes and a record's detail entries. Helpers find records by id in the
 * adapter, scroll their rows into view and tap row buttons. Money and status effects are checked
 * in the back end's store.
 */
package com.soltefen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.StandIn;
import com.soltefen.shop.mvp.model.entity.GroupBuyRecord;
import com.soltefen.shop.mvp.ui.activity.CreateOrederActivity;
import com.soltefen.shop.mvp.ui.activity.GoodsDetailActivity;
import com.soltefen.shop.mvp.ui.activity.GroupBuyHomeActivity;
import com.soltefen.shop.mvp.ui.activity.GroupBuyRecordActivity;
import com.soltefen.shop.mvp.ui.activity.GroupBuyRecordDetailActivity;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import me.jessyan.armscomponent.commonres.ui.WebviewHtmlActivity;
import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;

/** Group buys from the app's start: the home, the records and consignments with their actions, a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    /** J15: the 联购 tab's 拼团 entry: categories, a category's goods, joining one on its goods page and paying it. */
    @Test
    public void homePicksCategoryAndJoins() {
        Main1Activity app = Shop.start(1);
        Shop.shown(app).getView().findViewById(R.id.tv_group_buy).performClick();
        GroupBuyHomeActivity home = Shop.follow(app, GroupBuyHomeActivity.class);
        View screen = home.getWindow().getDecorView();
        // Goods rows showing means the home's answers have arrived, so the category list can be
        // read.
        Shop.await(() -> Shop.count(screen, R.id.rv_goods) > 0);
        assertTrue(Shop.texts(home.findViewById(R.id.rv_goods_classify)).startsWith("生鲜拼团|日用拼团|"));
        assertTrue(Shop.texts(home.findViewById(R.id.rv_goods)).contains("红富士苹果|"));
        // The banner's first child holds the first picture's ImageView. Waiting for a loaded
        // bitmap shows the picture came from the back end, not from a placeholder.
        StandIn.awaitPicture((ImageView) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.banner_act)).getChildAt(0)).getChildAt(0));

        // Picking the second category, 日用拼团, reloads the goods list; the wait ends once 厨房纸 6卷
        // appears in it.
        Shop.tap(screen, R.id.rv_goods_classify, 1, 0);
        Shop.await(() -> Shop.texts(home.findViewById(R.id.rv_goods)).contains("厨房纸 6卷|"));
        // Taps the btn_go_group_buy button inside row 0, which opens the goods page with the group
        // flag set.
        Shop.tap(screen, R.id.rv_goods, 0, R.id.btn_go_group_buy);
        GoodsDetailActivity detail = Shop.follow(home, GoodsDetailActivity.class);
        assertTrue(detail.getIntent().getBooleanExtra("isGroupBuy", false));
        Shop.await(() -> "厨房纸 6卷".equals(text(detail, R.id.tv_goods_name)));

        // 立即拼团, paid from the balance: the group buy shows in the records (拼团中) and its detail
        detail.findViewById(R.id.tv_buy).performClick();
        Shop.await(() -> Shop.popup() != null);
        // Pay is tapped without picking a spec, so the popup's default selection is what gets
        // ordered.
        Shop.popup().findViewById(R.id.btn_pay).performClick();
        CreateOrederActivity order = Shop.follow(detail, CreateOrederActivity.class);
        Shop.await(() -> text(order, R.id.tv_goods_qty).equals("共1件商品"));
        order.<RadioButton>findViewById(R.id.rbtn_balance_payment).setChecked(true);
        // Advances the paused main looper's clock by one second, so tasks posted with delays after
        // choosing balance payment have run before the order is submitted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        order.findViewById(R.id.btn_submit_order).performClick();
        Shop.await(() -> "支付成功!".equals(Shop.toast()));
        Shop.shown(app).getView().findViewById(R.id.tv_group_buy_record).performClick();
        GroupBuyRecordActivity records = Shop.follow(app, GroupBuyRecordActivity.class);
        // Row 0 is taken as the newly joined record, and its title and status are asserted.
        Shop.await(() -> !adapter(records).getData().isEmpty());
        GroupBuyRecord joined = adapter(records).getData().get(0);
        assertEquals("厨房纸 6卷 拼团中", joined.getTitle() + " " + joined.getStatusText());
        StandIn.awaitPicture(row(records, joined.getId()).findViewById(R.id.iv_icon));   // the seeded goods picture
        tap(records, joined.getId(), R.id.btn_detail);
        GroupBuyRecordDetailActivity paid = Shop.follow(records, GroupBuyRecordDetailActivity.class);
        // Shop.texts ends each text with a |. The pattern allows one entry only: 参团支付, any time,
        // and the 12.9元 that was paid.
        Shop.await(() -> Shop.texts(paid.findViewById(R.id.recyclerView)).matches("参团支付\\|.+\\|12.9元\\|"));
    }

    /** J16: the records list, then cancel, consign after agreeing, and pickup to a picked address. */
    @Test
    public void recordsCancelConsignAndPickUp() {
        GroupBuyRecordActivity screen = openRecords(R.id.tv_group_buy);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_header).getVisibility());
        assertTrue(text(screen, R.id.tv_bingo_num).endsWith("拼中"));
        // Baseline balance taken before any action; the later expected sums are relative to it.
        BigDecimal balance = balance();

        tap(screen, 2, R.id.btn_cancel_group_buy);
        Shop.await(() -> record(2).get("status").getAsInt() == 3 && "已取消".equals(shown(screen, 2).getStatusText()));
        // Cancelling refunds the 12.9 paid, so a balance of 100 before must read 112.9 after. Both
        // sides become doubles and are compared within 0.001.
        assertEquals(balance.add(new BigDecimal("12.9")).doubleValue(), balance().doubleValue(), 0.001);

        tap(screen, 3, R.id.btn_conversion_consignment);
        // The consign confirmation is a DialogFragment, found by its tag 确认寄售.
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("确认寄售")).getView();
        CheckBox agree = dialog.findViewById(R.id.checkbox);
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请先阅读并勾选《寄售协议》", Shop.toast());
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        // Clicking the first ClickableSpan in the checkbox text opens the agreement page; the wait
        // allows that start to come later than the click.
        Shop.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewHtmlActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("content").contains("寄售协议"));
        agree.setChecked(true);
        dialog.findViewById(R.id.btnSubmit).performClick();
        Shop.await(() -> "已寄售".equals(shown(screen, 3).getStatusText()));
        // The 48.9 is counted from the baseline: 12.9 from the cancel plus 36 credited by
        // consigning record 3.
        assertEquals(balance.add(new BigDecimal("48.9")).doubleValue(), balance().doubleValue(), 0.001);

        tap(screen, 4, R.id.btn_select_packup);
        // The pickup button starts the address list for a result. Robolectric does not run that
        // activity, so the test builds it from the same intent, taps the first address, and hands
        // the result code and intent back through receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue(pick.intent.getBooleanExtra("isSelect", false));
        Activity addresses = Robolectric.buildActivity(ReceiveAddressListActivity.class, pick.intent).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        Shop.await(() -> list.getChildCount() > 0);
        AddressEntity chosen = (AddressEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        list.getChildAt(0).performClick();
        assertTrue(addresses.isFinishing());
        shadowOf(screen).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        Shop.await(() -> "待发货".equals(shown(screen, 4).getStatusText()));
        assertEquals("操作成功", Shop.toast());
        // Once an address is set, the record waits for dispatch, so neither the pickup button nor
        // the consign button shows on its row.
        assertEquals(View.GONE, row(screen, 4).findViewById(R.id.btn_select_packup).getVisibility());
        assertEquals(chosen.getDetailAddress(), record(4).getAsJsonObject("address").get("detailAddress").getAsString());
        assertEquals(View.GONE, row(screen, 4).findViewById(R.id.btn_conversion_consignment).getVisibility());
    }

    /** J16: "my consignments" (type 2) hides the stats and lists consigned records only. */
    @Test
    public void consignmentsListShowsConsignedOnly() {
        GroupBuyRecordActivity screen = openRecords(R.id.tv_my_consignment);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_header).getVisibility());
        List<GroupBuyRecord> shown = adapter(screen).getData();
        // Record 5 must be among the rows, and every row must have status 2. A consigned row hides
        // its order number.
        assertTrue(shown.stream().anyMatch(r -> r.getId() == 5));
        assertTrue(shown.stream().allMatch(r -> r.getStatus() == 2));
        assertEquals(View.GONE, row(screen, 5).findViewById(R.id.tv_order_sn).getVisibility());
    }

    /** J16: the auto-group switch is stored for the member. */
    @Test
    public void autoGroupSwitchIsStored() {
        GroupBuyRecordActivity screen = openRecords(R.id.tv_group_buy);
        Switch auto = screen.findViewById(R.id.switch_auto_status);
        // Flips whatever state the switch loaded with, so the test holds for either seeded value.
        // The store keeps 1 for on and 0 for off.
        boolean on = !auto.isChecked();
        auto.setChecked(on);
        Shop.await(() -> Shop.backend.store().member().get("groupAutoStatus").getAsInt() == (on ? 1 : 0));
        assertEquals(on, auto.isChecked());
    }

    /** J16: a refresh that brings a newer record moves every row down; the row that showed a consignment (no order number) shows the next record's number. */
    @Test
    public void refreshedRowsShowTheirOrderNumbers() {
        GroupBuyRecordActivity screen = openRecords(R.id.tv_group_buy);
        // deepCopy keeps the store's record 1 unchanged when the copy takes id 7. The six seeded
        // records plus the copy give the seven rows waited for.
        JsonObject joined = record(1).deepCopy();
        joined.addProperty("id", 7);
        Shop.backend.store().list("groupBuyRecords").add(joined);
        refresh(screen).autoRefresh();
        Shop.await(() -> adapter(screen).getData().size() == 7);
        // Record 6's row must still show its order number after every row has moved down by one.
        assertEquals(View.VISIBLE, row(screen, 6).findViewById(R.id.tv_order_sn).getVisibility());
    }

    /** J15, J16: while the member's calls are refused, a pull to refresh on the group-buy home and on the records still stops. */
    @Test
    public void refusedRefreshesStop() {
        Main1Activity app = Shop.start(1);
        // Overwrites the signed-in token, so the later calls are refused and answered with the
        // 请先登录 toast.
        SPUtils.getInstance("share_data").put("token", "expired");
        Shop.shown(app).getView().findViewById(R.id.tv_group_buy).performClick();
        assertRefreshStops(Shop.follow(app, GroupBuyHomeActivity.class));
        Shop.shown(app).getView().findViewById(R.id.tv_group_buy_record).performClick();
        assertRefreshStops(Shop.follow(app, GroupBuyRecordActivity.class));
    }

    private static void assertRefreshStops(Activity screen) {
        // Settling first lets the screen's own first loads end, so the refresh started next is the
        // one whose stop is checked after the second settle.
        StandIn.settle();
        refresh(screen).autoRefresh();
        StandIn.settle();
        assertEquals("请先登录", Shop.toast());
        assertFalse(refresh(screen).isRefreshing());
    }

    /** J18: a record in a group opens its detail list of money entries. */
    @Test
    public void recordDetailListsItsEntries() {
        GroupBuyRecordActivity records = openRecords(R.id.tv_group_buy);
        tap(records, 1, R.id.btn_detail);
        GroupBuyRecordDetailActivity screen = Shop.follow(records, GroupBuyRecordDetailActivity.class);
        // Record 1 is expected to have a single entry row.
        Shop.await(() -> Shop.count(screen.getWindow().getDecorView(), R.id.recyclerView) == 1);
        assertEquals("参团支付|2024-03-05 09:00:00|25元|", Shop.texts(screen.findViewById(R.id.recyclerView)));
    }

    /** Opens the records screen from the 个人中心 tab's entry (拼团记录 or 我的寄售), and waits for its list. */
    private static GroupBuyRecordActivity openRecords(int entry) {
        Main1Activity app = Shop.start(3);
        Shop.shown(app).getView().findViewById(entry).performClick();
        GroupBuyRecordActivity screen = Shop.follow(app, GroupBuyRecordActivity.class);
        Shop.await(() -> !adapter(screen).getData().isEmpty());
        return screen;
    }

    /**
     * Unchecked cast: the records list's adapter is taken to hold GroupBuyRecord items.
     */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<GroupBuyRecord, ?> adapter(Activity screen) {
        return (BaseQuickAdapter<GroupBuyRecord, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * Linear search by id; returns null when the record is not in the adapter's data.
     */
    private static GroupBuyRecord shown(Activity screen, long id) {
        return adapter(screen).getData().stream().filter(r -> r.getId() == id).findFirst().orElse(null);
    }

    /** The row of a record, scrolled into view. */
    private static View row(Activity screen, long id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        int position = adapter(screen).getData().indexOf(shown(screen, id));
        // Rows off screen have no view holder, so the list is scrolled to the record's index, and
        // the wait covers the layout pass that binds the row.
        list.scrollToPosition(position);
        Shop.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(Activity screen, long id, int button) {
        View view = row(screen, id).findViewById(button);
        // performClick would fire on a hidden button too, so visibility is asserted first to match
        // what a user could tap. Shop.settle then lets the call's answer arrive.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        Shop.settle();
    }

    private static SmartRefreshLayout refresh(Activity screen) {
        return screen.findViewById(R.id.refreshLayout);
    }

    /**
     * Reads the record by id from the back end's store, not through the app's screens.
     */
    private static JsonObject record(long id) {
        return Shop.backend.store().find("groupBuyRecords", id);
    }

    private static BigDecimal balance() {
        return Shop.backend.store().member().get("balance").getAsBigDecimal();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
