package com.soltefen.user;

import static com.soltefen.user.WalletScreens.click;
import static com.soltefen.user.WalletScreens.row;
import static com.soltefen.user.WalletScreens.text;
import static com.soltefen.user.WalletScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltefen.app.StandIn;
import com.soltefen.user.mvp.ui.activity.BalanceDetailActivity;
import com.soltefen.user.mvp.ui.activity.ModifyPaymentPasswordActivity;
import com.soltefen.user.mvp.ui.activity.MyWalletActivity;
import com.soltefen.user.mvp.ui.activity.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;

/** J6, J9-J11, J16: records, payment password, wallet and recharge. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Looking inside fl_content first keeps the lookup to the list hosted in that container,
     * rather than the first view in the whole window with the recyclerView id.
     */
    private static RecyclerView records(Activity screen) {
        return screen.findViewById(R.id.fl_content).findViewById(R.id.recyclerView);
    }

    /**
     * The commission records fold into exactly three rows. Only the row at position 1 is checked,
     * for both its title and its summed amount.
     */
    @Test
    public void commissionDetailSumsTheCommissionByKind() {
        WalletScreens app = new WalletScreens();
        BalanceDetailActivity screen = app.fromMyTab(R.id.ll_commission);
        RecyclerView list = records(screen);
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("销售业绩提成", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("70.00", ((TextView) row(list, 1).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void balanceDetailListsOnlyBalanceRecords() {
        WalletScreens app = new WalletScreens();
        Bundle bundle = new Bundle();
        // A type of 0 asks the detail screen for balance records only.
        bundle.putInt("type", 0);
        BalanceDetailActivity screen = app.route("/user/BalanceDetailActivity", bundle);
        int balanceRecords = 0;
        // The expected count is taken from the store rather than fixed. For example, logs of types
        // 0, 1, 0 give 2.
        for (int i = 0; i < app.store.list("balanceLogs").size(); i++) {
            balanceRecords += app.store.list("balanceLogs").get(i).getAsJsonObject().get("type").getAsInt() == 0 ? 1 : 0;
        }
        // The lambda needs an effectively final value, and balanceRecords is changed in the loop,
        // so its final count is copied here.
        int expected = balanceRecords;
        StandIn.await(() -> records(screen).getAdapter().getItemCount() == expected);
    }

    /**
     * The order of the checks is fixed. An empty ID card is reported before the mismatched
     * confirmation, a wrong ID card is turned down by the backend, and only the bound ID card
     * changes the password.
     */
    @Test
    public void newPaymentPasswordIsSetAndKept() {
        WalletScreens app = new WalletScreens();
        ModifyPaymentPasswordActivity screen = app.fromMyTab(R.id.tv_modify_payment_password);
        type(screen, R.id.et_new_password, "654321");
        type(screen, R.id.et_confirm_password, "654320");
        click(screen.findViewById(R.id.btn_confirm));
        assertEquals("身份证号不能为空!", WalletScreens.toast());
        type(screen, R.id.et_id_card, "330106199001011235");
        click(screen.findViewById(R.id.btn_confirm));
        // The confirmation still differs here, so the mismatch message appears only after the ID
        // card field is filled.
        assertEquals("确认密码和新密码不一致!", WalletScreens.toast());

        // 身份证号不是绑定的那个: 拒绝, 密码不变
        type(screen, R.id.et_confirm_password, "654321");
        click(screen.findViewById(R.id.btn_confirm));
        // This refusal comes back from the backend, so the test waits for the toast instead of
        // reading it at once. The stored password stays at its starting value.
        StandIn.await(() -> "身份证号与绑定的身份证号不一致".equals(WalletScreens.toast()));
        assertEquals("123456", app.store.member().get("paymentPassword").getAsString());

        type(screen, R.id.et_id_card, "330106199001011234");
        click(screen.findViewById(R.id.btn_confirm));
        StandIn.await(screen::isFinishing);
        // On success the screen finishes with RESULT_OK. The new password then appears both in the
        // store's member and in LoginUtils' cached user info.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals("654321", app.store.member().get("paymentPassword").getAsString());
        assertEquals("654321", LoginUtils.getInstance().getUserInfo().getPaymentPassword());
    }

    @Test
    public void walletShowsTheBalanceAndThePackages() {
        WalletScreens app = new WalletScreens();
        MyWalletActivity screen = app.route("/user/MyWalletActivity", null);
        // The balance is shown with no decimals, so it is formatted with %.0f. For example, a
        // stored 120.0 is expected as "120".
        String balance = String.format("%.0f", app.store.member().get("balance").getAsFloat());
        StandIn.await(() -> balance.equals(text(screen, R.id.tv_balance)));
        RecyclerView packages = screen.findViewById(R.id.rv_recharge_discount);
        // One row is expected for each package in the store's recharge config.
        assertEquals(app.store.object("rechargeConfig").getAsJsonArray("packages").size(), packages.getAdapter().getItemCount());

        // 50 元套餐用支付宝: 订单留下, 支付宝替身答复用户取消, 余额不变
        click(row(packages, 1).findViewById(R.id.btn_buy));
        // The payment choice is read from the latest popup window, the one opened by the buy
        // button.
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rbtn_alipay));
        StandIn.await(() -> "用户已取消!".equals(WalletScreens.toast()));
        JsonArray orders = app.store.list("rechargeOrders");
        assertEquals("50.00", orders.get(orders.size() - 1).getAsJsonObject().get("money").getAsString());
        assertEquals(balance, text(screen, R.id.tv_balance));
    }

    /**
     * Picking WeChat starts another screen instead of answering in place. The test waits for that
     * start, brings the screen up with next, and then reads its cancel toast, which differs in
     * wording from the Alipay one.
     */
    @Test
    public void wechatPackageComesBackCancelled() {
        WalletScreens app = new WalletScreens();
        MyWalletActivity screen = app.route("/user/MyWalletActivity", null);
        RecyclerView packages = screen.findViewById(R.id.rv_recharge_discount);
        StandIn.await(() -> packages.getAdapter().getItemCount() > 0);
        click(row(packages, 0).findViewById(R.id.btn_buy));
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rbtn_wechat));
        StandIn.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        app.next(screen);
        assertEquals("用户取消!", WalletScreens.toast());
    }

    @Test
    public void customRechargeByAlipayComesBackCancelled() {
        WalletScreens app = new WalletScreens();
        MyWalletActivity wallet = app.route("/user/MyWalletActivity", null);
        click(wallet.findViewById(R.id.btn_recharge));
        RechargeActivity screen = app.next(wallet);
        // The balance is read as the stored string before paying, so the later check compares it
        // exactly.
        String balance = app.store.member().get("balance").getAsString();
        // 只有小数点还不是金额: 按钮不可点
        type(screen, R.id.et_recharge_money, ".");
        // A lone "." is not an amount, so the button stays disabled. Typing "100" afterwards is
        // what enables it.
        assertFalse(screen.findViewById(R.id.btn_recharge).isEnabled());
        type(screen, R.id.et_recharge_money, "100");
        JsonArray orders = app.store.list("rechargeOrders");
        int before = orders.size();
        click(screen.findViewById(R.id.btn_recharge));
        // 支付宝替身答复用户取消, 订单留着未付
        StandIn.await(() -> "用户已取消!".equals(WalletScreens.toast()));

        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("100.00", order.get("money").getAsString());
        // No payment method was picked, so the screen's default is used and gives payType 1.
        // Status 0 marks the order unpaid.
        assertEquals(1, order.get("payType").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(balance, app.store.member().get("balance").getAsString());
    }

    @Test
    public void paymentMethodPopupPicksWechat() {
        WalletScreens app = new WalletScreens();
        RechargeActivity screen = app.route("/user/RechargeActivity", null);
        click(screen.findViewById(R.id.tv_recharge_type));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While the popup is open the screen's window is dimmed to alpha 0.8. Closing it restores
        // alpha 1.
        assertEquals(0.8f, screen.getWindow().getAttributes().alpha, 0.001);

        click(popup.getContentView().findViewById(R.id.rbtn_wechat));
        click(popup.getContentView().findViewById(R.id.ibtn_close));
        assertEquals(1f, screen.getWindow().getAttributes().alpha, 0.001);
        type(screen, R.id.et_recharge_money, "50");
        JsonArray orders = app.store.list("rechargeOrders");
        int before = orders.size();
        click(screen.findViewById(R.id.btn_recharge));
        // After WeChat is picked in the popup, the new order is created with payType 2.
        StandIn.await(() -> orders.size() == before + 1);
        assertEquals(2, orders.get(orders.size() - 1).getAsJsonObject().get("payType").getAsInt());
        StandIn.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        app.next(screen);
        assertEquals("用户取消!", WalletScreens.toast());
    }
}
