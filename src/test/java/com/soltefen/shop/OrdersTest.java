/*
 * Plays the order flows end to end: placing orders from a goods page and from the cart, paying or
 * leaving them unpaid, acting on orders in the my-orders lists and the detail screen, and
 * commenting on a received order. Each test begins with Shop.start, which signs in and sets
 * Shop.backend. The tests then drive screens with Shop.follow, tap and await. They check both the
 * views and the backend store's orders, member, goods, cart and comments records. The private
 * helpers at the end read views, the clipboard and store records. click and submit let the main
 * looper run first so guards on repeated taps don't swallow the click.
 */
package com.soltefen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.wxapi.WXPayEntryActivity;
import com.soltefen.shop.mvp.ui.activity.CommentOrderActivity;
import com.soltefen.shop.mvp.ui.activity.CreateOrederActivity;
import com.soltefen.shop.mvp.ui.activity.GoodsDetailActivity;
import com.soltefen.shop.mvp.ui.activity.MyOrderActivity;
import com.soltefen.shop.mvp.ui.activity.OrderDetailActivity;
import com.soltefen.shop.mvp.ui.adapter.CommentOrderAdapter;
import com.soltefen.shop.mvp.ui.fragment.OrderListFragment;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import me.jessyan.armscomponent.commonres.view.MyRatingBar;

/** J10 order confirmation and payment, J11 my orders, J12 acting on a listed order, J13 order detail, J14 comments. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** J10: "buy now" on a goods page, points switched on, paid from the balance. */
    @Test
    public void buysGoodsWithPointsFromTheBalance() throws Exception {
        Main1Activity main = Shop.start(0);
        // start only queues the intent on the main screen; follow then builds and shows the detail
        // screen from it.
        GoodsDetailActivity.start(main, 2);
        GoodsDetailActivity detail = Shop.follow(main, GoodsDetailActivity.class);
        // A non-empty goods name marks the detail data as loaded before buy is tapped.
        Shop.await(() -> text(detail, R.id.tv_goods_name).length() > 0);
        click(detail.findViewById(R.id.tv_buy));
        // The buy tap shows the spec popup asynchronously, so await loops until a popup window
        // exists.
        Shop.await(() -> Shop.popup() != null);
        Shop.popup().findViewById(R.id.btn_pay).performClick();   // 5kg 袋装, 49 of which points may pay 10
        CreateOrederActivity order = Shop.follow(detail, CreateOrederActivity.class);
        Shop.await(() -> text(order, R.id.tv_goods_qty).equals("共1件商品"));
        System.out.println("Order confirmation shows: " + Shop.texts(order.getWindow().getDecorView()));
        assertEquals(" 10 积分可抵扣10元", text(order, R.id.tv_integral_deduction));
        assertTrue(text(order, R.id.rbtn_commission_payment).endsWith("可用余额 ￥120.50"));

        // No payment method is picked yet, so this submit must only produce the warning toast.
        submit(order);
        assertEquals("请选择一种支付方式！", Shop.toast());
        order.<android.widget.Switch>findViewById(R.id.switch_use_integral).setChecked(true);
        // Worked number: the option costs 49 and points may pay 10, so with points on the cash
        // part is 49 − 10 = 39.
        assertEquals("实付金额 ￥39 + 积分10", text(order, R.id.tv_pay_amount));
        order.<android.widget.RadioButton>findViewById(R.id.rbtn_balance_payment).setChecked(true);
        submit(order);
        Shop.await(() -> "支付成功!".equals(Shop.toast()));
        // last takes the newest entry of the store's orders, which is the one this submit placed;
        // status 1 marks it paid.
        JsonObject placed = last("orders");
        assertEquals(1, placed.get("status").getAsInt());
        assertEquals(461, member("balance"), 0.001);
        assertEquals(1990, member("credit"), 0.001);
        assertEquals(39, stock(2, 121));
        // The intent is taken from the shadow's queue of started activities; it is checked, not
        // built.
        Intent toMain = shadowOf(order).getNextStartedActivity();
        assertEquals(Main1Activity.class.getName(), toMain.getComponent().getClassName());
        // the one main screen comes back and closes the confirmation above it, so it can't be paid again
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, order.getPackageManager().getActivityInfo(toMain.getComponent(), 0).launchMode);
    }

    /** J10: the cart's check-out; no receiver yet, then one picked from the address list, paid from the commission. */
    @Test
    public void checksOutTheCartToAPickedAddressFromTheCommission() {
        Main1Activity main = Shop.start(2);
        // The addresses are deep-copied before the array returned by list() is emptied in place,
        // so they can be put back after the missing-receiver check.
        JsonArray addresses = Shop.backend.store().list("addresses").deepCopy();
        while (Shop.backend.store().list("addresses").size() > 0) {
            Shop.backend.store().list("addresses").remove(0);
        }
        // Tab 2 is the cart, whose settle button opens the order confirmation.
        Shop.shown(main).getView().findViewById(R.id.btn_settle).performClick();
        CreateOrederActivity order = Shop.follow(main, CreateOrederActivity.class);
        Shop.await(() -> text(order, R.id.tv_goods_qty).equals("共2件商品"));
        submit(order);
        assertEquals("请先选择收货地址！", Shop.toast());

        // The addresses go back into the store before select receiver is tapped, so the list
        // screen finds two rows.
        Shop.backend.store().list("addresses").addAll(addresses);
        click(order.findViewById(R.id.tv_select_receiver));
        // Robolectric doesn't carry results between screens. The request intent is captured here,
        // the address list is built from it and row 1 is tapped. The list's result code and intent
        // are then handed back to the confirmation through receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        Activity list = Robolectric.buildActivity(ReceiveAddressListActivity.class, pick.intent).setup().get();
        Shop.await(() -> Shop.count(list.getWindow().getDecorView(), R.id.recyclerView) == 2);
        Shop.tap(list.getWindow().getDecorView(), R.id.recyclerView, 1, 0);
        shadowOf(order).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("林妈妈", text(order, R.id.tv_receiver_name));

        order.<android.widget.RadioButton>findViewById(R.id.rbtn_commission_payment).setChecked(true);
        submit(order);
        Shop.await(() -> "支付成功!".equals(Shop.toast()));
        JsonObject placed = last("orders");
        assertEquals("林妈妈", placed.getAsJsonObject("receiver").get("nickName").getAsString());
        // 59.8 is two units at 29.9 each.
        assertEquals(59.8, placed.get("price").getAsDouble(), 0.001);   // 洗衣液 x2, points not used
        assertEquals(60.70, member("commission"), 0.001);
        // After check-out, the store's cart holds a single row.
        assertEquals(1, Shop.backend.store().list("cart").size());
    }

    /** J10: WeChat and Alipay stand-ins answer unpaid; the screen says cancelled and closes, the order waits for payment. */
    @Test
    public void wechatAndAlipayLeaveTheOrderUnpaid() {
        Main1Activity main = Shop.start(0);
        // The last argument true makes this a group buy, which shows the auto-group row checked
        // below.
        CreateOrederActivity.startFromGoods(main, 6, 961, 1, true);   // a group buy by Alipay
        CreateOrederActivity group = Shop.follow(main, CreateOrederActivity.class);
        assertEquals(View.VISIBLE, group.findViewById(R.id.rl_auto_group).getVisibility());
        placeOrder(group, R.id.rbtn_alipay_payment);
        // An unpaid answer finishes the confirmation, so the wait is on isFinishing rather than on
        // a toast.
        Shop.await(group::isFinishing);
        assertEquals("用户已取消!", Shop.toast());
        // The order is still recorded, with status 0, so it waits for payment.
        assertEquals(0, last("orders").get("status").getAsInt());
        assertEquals(1, last("orders").get("isgroup").getAsInt());
        assertEquals(25, last("orders").get("price").getAsDouble(), 0.001);

        CreateOrederActivity.startFromGoods(main, 5, 0, 1, false);
        CreateOrederActivity order = Shop.follow(main, CreateOrederActivity.class);
        placeOrder(order, R.id.rbtn_wechat_payment);
        // WeChat pay starts a screen; the wait lets it be queued before follow looks for it.
        Shop.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Shop.follow(order, WXPayEntryActivity.class);   // WeChat answers through the app's entry screen
        Shop.await(order::isFinishing);
        assertEquals("用户已取消!", Shop.toast());
        assertEquals(0, last("orders").get("status").getAsInt());
        // Neither order was paid, so the balance still reads 500.
        assertEquals(500, member("balance"), 0.001);
    }

    /**
     * Waits until the confirmation lists one item, picks the payment button and submits. It then
     * waits until the store's orders list has grown by one. The count is taken before submitting
     * so the wait detects the new order and not an older one.
     */
    private static void placeOrder(CreateOrederActivity order, int payment) {
        Shop.await(() -> text(order, R.id.tv_goods_qty).equals("共1件商品"));
        order.<android.widget.RadioButton>findViewById(payment).setChecked(true);
        int before = Shop.backend.store().list("orders").size();
        submit(order);
        Shop.await(() -> Shop.backend.store().list("orders").size() == before + 1);
    }

    /** J11: the My tab's "待收货" opens my orders on that tab, listing the sent order. */
    @Test
    public void myOrdersOpenOnTheTabTheCallerAsks() {
        // The 待收货 entry opens the ViewPager on item 2; page() matches that index to the
        // OrderListFragment whose status argument is 2.
        MyOrderActivity orders = openOrders(R.id.tv_wait_receive);
        assertEquals(2, orders.<ViewPager>findViewById(R.id.viewPager).getCurrentItem());
        View page = page(orders, 2);
        Shop.await(() -> Shop.count(page, R.id.recyclerView) == 1);
        System.out.println("My orders (待收货) shows: " + Shop.texts(page));
        // The "|" is the separator texts() appends, so this matches a whole TextView text.
        assertTrue(Shop.texts(page).contains("待收货|"));
        assertTrue(Shop.texts(page).contains("赣南脐橙"));
    }

    /** J12: pay and cancel unpaid orders, confirm a sent one, and open comment and detail from the list. */
    @Test
    public void actsOnListedOrders() {
        MyOrderActivity orders = openOrders(R.id.tv_all_order);
        View unpaid = page(orders, 0);
        Shop.await(() -> Shop.count(unpaid, R.id.recyclerView) == 2);   // 3006 then 3005
        // Row 1 on the unpaid page is order 3005, because 3006 is listed first.
        Shop.tap(unpaid, R.id.recyclerView, 1, R.id.btn_payment);
        // The wait needs both the store's status change and the row leaving the unpaid page, since
        // paying moves the order off that list.
        Shop.await(() -> order(3005).get("status").getAsInt() == 1 && Shop.count(unpaid, R.id.recyclerView) == 1);
        assertEquals(470.1, member("balance"), 0.001);
        Shop.tap(unpaid, R.id.recyclerView, 0, R.id.btn_cancel_order);
        Shop.await(() -> order(3006).get("status").getAsInt() == -1);
        assertEquals(2020, member("credit"), 0.001);
        // Option id 0 makes stock read the goods' own stock field rather than an option's.
        assertEquals(2, stock(3, 0));

        // After the page is switched, page() waits until that page's fragment exists and has a
        // view.
        orders.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(2);
        View sent = page(orders, 2);
        Shop.await(() -> Shop.count(sent, R.id.recyclerView) == 1);
        Shop.tap(sent, R.id.recyclerView, 0, R.id.btn_confirm_receive);
        Shop.await(() -> order(3003).get("status").getAsInt() == 3);

        orders.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(3);
        View done = page(orders, 3);
        // Three rows are expected here: 3003, confirmed just above, joins the two rows this page
        // shows in the comment test.
        Shop.await(() -> Shop.count(done, R.id.recyclerView) == 3);
        assertTrue(Shop.texts(done).contains(" 已评价 "));
        Shop.tap(done, R.id.recyclerView, 0, R.id.btn_evaluate);   // 3003, received just now
        // The comment and detail screens are checked only by their started intents; neither is
        // built.
        Intent comment = shadowOf(orders).getNextStartedActivity();
        assertEquals(CommentOrderActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(3003, comment.getLongExtra("orderId", 0));
        Shop.tap(done, R.id.recyclerView, 0, R.id.btn_order_detail);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    /** J13: a sent order's detail: numbers copied, receipt confirmed; an unpaid one cancelled. */
    @Test
    public void orderDetailCopiesConfirmsAndCancels() {
        MyOrderActivity orders = openOrders(R.id.tv_wait_receive);
        View sent = page(orders, 2);
        Shop.await(() -> Shop.count(sent, R.id.recyclerView) == 1);
        Shop.tap(sent, R.id.recyclerView, 0, R.id.btn_logistics_detail);
        OrderDetailActivity detail = Shop.follow(orders, OrderDetailActivity.class);
        // The status text turns to 待收货 once the detail is loaded, so the asserts after it read
        // filled views.
        Shop.await(() -> text(detail, R.id.tv_order_status).equals("待收货"));
        System.out.println("Order detail shows: " + Shop.texts(detail.getWindow().getDecorView()));
        assertEquals("佣金支付", text(detail, R.id.tv_payment_type));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_deliveryTime).getVisibility());
        assertEquals("2024-03-09 14:00:00", text(detail, R.id.tv_deliveryTime));
        // The delivery-time row shows while the receive-time row stays hidden, since the order has
        // not been received yet.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_receive_time).getVisibility());
        // Each copy button puts its number on the clipboard, which clipboard() reads back right
        // after.
        click(detail.findViewById(R.id.tv_copy_logistics_sn));
        assertEquals("SF1234567890", clipboard());
        click(detail.findViewById(R.id.tv_copy_sn));
        assertEquals("SH202403080900003003", clipboard());

        click(detail.findViewById(R.id.btn_confirm_receive));
        Shop.await(() -> text(detail, R.id.tv_order_status).equals("待评价"));
        assertEquals(3, order(3003).get("status").getAsInt());
        // Confirming receipt also sets RESULT_OK, so a caller learns the order changed.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_evaluate).getVisibility());

        OrderDetailActivity.start(orders, 3006);
        OrderDetailActivity unpaid = Shop.follow(orders, OrderDetailActivity.class);
        Shop.await(() -> text(unpaid, R.id.tv_order_status).equals("待付款"));
        // The deduction of this unpaid order shows as points, not money.
        assertEquals("20积分", text(unpaid, R.id.tv_deduct_price));
        click(unpaid.findViewById(R.id.btn_cancel_order));
        Shop.await(() -> text(unpaid, R.id.tv_order_status).equals("已取消"));
        assertEquals(-1, order(3006).get("status").getAsInt());
    }

    /** J14: a received order's two goods commented, one with a picture from the album uploaded to the stand-in. */
    @Test
    public void commentsAReceivedOrderWithAPicture() throws Exception {
        MyOrderActivity orders = openOrders(R.id.tv_wait_evaluation);
        View done = page(orders, 3);
        // Two rows here, against three in actsOnListedOrders, because 3003 has not been confirmed
        // in this test.
        Shop.await(() -> Shop.count(done, R.id.recyclerView) == 2);
        Shop.tap(done, R.id.recyclerView, 0, R.id.btn_evaluate);   // 3002: rice and oil
        CommentOrderActivity screen = Shop.follow(orders, CommentOrderActivity.class);
        View root = screen.getWindow().getDecorView();
        Shop.await(() -> Shop.count(root, R.id.recyclerView) == 2);
        // Both rows are still empty, so submit must only show the warning toast.
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("评论内容和图片必填一项~~", Shop.toast());

        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // texts() lays out each RecyclerView it walks, so both rows have view holders for the
        // lookups below.
        Shop.texts(root);   // lays the rows out
        rows.findViewHolderForAdapterPosition(0).itemView.<EditText>findViewById(R.id.et_content).setText("米很香");
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        ((ViewGroup) second.findViewById(R.id.ratingbar)).getChildAt(2).performClick();   // three stars
        Shop.tap(second, R.id.rv_picture, 0, 0);   // the "add" cell
        // The add cell opens an options popup; its row 1 picks from the album.
        Shop.tap(Shop.popup(), R.id.public_rv_options, 1, 0);   // 从相册选择
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(257, album.requestCode);
        // The picked file holds only the PNG signature bytes and is returned to the screen as the
        // album's RESULT_OK data.
        File picture = File.createTempFile("oil", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        CommentOrderAdapter adapter = (CommentOrderAdapter) rows.getAdapter();
        // The upload is complete once the row's comment bean holds one image URL.
        Shop.await(() -> adapter.getItem(1).getCommentBean().getImageUrls().size() == 1);
        Shop.texts(root);   // the row, changed, is bound again
        // The three-star choice must survive the row being bound again.
        assertEquals(3, ((MyRatingBar) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ratingbar)).getSelectedNumber());
        click(screen.findViewById(R.id.btn_submit));
        Shop.await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        assertEquals(1, order(3002).get("iscomment").getAsInt());

        JsonArray comments = Shop.backend.store().list("comments");
        // The two newest comments are the two goods, in row order.
        JsonObject rice = comments.get(comments.size() - 2).getAsJsonObject();
        JsonObject oil = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("米很香", rice.get("content").getAsString());
        // The first row's rating was never touched, yet 5 is stored for it.
        assertEquals(5, rice.get("level").getAsInt());
        String url = oil.getAsJsonArray("imageUrls").get(0).getAsString();
        // The picture URL begins with the backend's own URL, so the picture was uploaded there.
        assertTrue(url, url.startsWith(Shop.backend.url()));
    }

    /** Taps a view; ButterKnife's debounce, lifted by a task Robolectric drops between tests, is lifted first. */
    private static void click(View view) {
        Shop.settle();
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so setting it through null re-enables every debounced listener
            // at once.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // The second settle lets the work the click posted run before the caller checks the
        // result.
        Shop.settle();
    }

    /** Opens my orders from the My tab's entry and answers the screen. */
    private static MyOrderActivity openOrders(int entry) {
        Main1Activity main = Shop.start(3);
        click(Shop.shown(main).getView().findViewById(entry));
        return Shop.follow(main, MyOrderActivity.class);
    }

    /** The view of the order list page for that status. */
    private static View page(MyOrderActivity orders, int status) {
        // The fragment is searched again on each loop, because the ViewPager may create the page
        // only after it is selected.
        Shop.await(() -> fragment(orders, status) != null && fragment(orders, status).getView() != null);
        return fragment(orders, status).getView();
    }

    private static Fragment fragment(MyOrderActivity orders, int status) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // The status argument equals the page index passed in, for example 2 for 待收货.
            if (f instanceof OrderListFragment && f.getArguments().getInt("status") == status) {
                return f;
            }
        }
        return null;
    }

    private static void submit(CreateOrederActivity order) {
        // Idling the looper for a second moves the clock past that window before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the submit button ignores taps within a second
        order.findViewById(R.id.btn_submit_order).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager manager = (ClipboardManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return manager.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static JsonObject order(long id) {
        return Shop.backend.store().find("orders", id);
    }

    private static JsonObject last(String list) {
        JsonArray items = Shop.backend.store().list(list);
        // With an empty list, get(-1) throws, so this is called only after something has been
        // added.
        return items.get(items.size() - 1).getAsJsonObject();
    }

    private static double member(String field) {
        return Shop.backend.store().member().get(field).getAsDouble();
    }

    /**
     * Returns the goods' own stock when optionId is 0. Otherwise it returns the stock of the
     * option whose id matches, and fails the test if none does.
     */
    private static int stock(long goodsId, long optionId) {
        JsonObject goods = Shop.backend.store().find("goods", goodsId);
        if (optionId == 0) {
            return goods.get("stock").getAsInt();
        }
        for (com.google.gson.JsonElement o : goods.getAsJsonArray("options")) {
            if (o.getAsJsonObject().get("id").getAsLong() == optionId) {
                return o.getAsJsonObject().get("stock").getAsInt();
            }
        }
        throw new AssertionError("no option " + optionId);
    }
}
