/*
 * Covers feedback with an attached picture, withdrawing commission to a bank card, the
 * payment-password tip and card management, each test starting from a new WalletScreens. Screens
 * are opened through start helpers, the My tab or app.next. Picker results and launches are fed in
 * and read through Robolectric shadows, and outcomes are checked in app.store. The private wheel
 * helper finds the wheel of the picker that the withdrawal-source choice shows over the screen.
 */
package com.soltefen.user;

import static com.soltefen.user.WalletScreens.click;
import static com.soltefen.user.WalletScreens.row;
import static com.soltefen.user.WalletScreens.text;
import static com.soltefen.user.WalletScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.app.StandIn;
import com.soltefen.user.mvp.ui.activity.AddCardActivity;
import com.soltefen.user.mvp.ui.activity.AdviceFeedbackActivity;
import com.soltefen.user.mvp.ui.activity.BalanceWithdrawalActivity;
import com.soltefen.user.mvp.ui.activity.CardManagementActivity;
import com.soltefen.user.mvp.ui.activity.ModifyPaymentPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;

/** J5, J7, J8: feedback with a picture, withdrawal, cards. */
@RunWith(RobolectricTestRunner.class)
public class CardAndWithdrawalJobsTest {

    /**
     * The picture is a real 40×30 PNG written to the app cache directory. It is handed back as the
     * picker result under selectItems.
     */
    @Test
    public void feedbackWithAPictureIsUploadedAndKept() throws IOException {
        WalletScreens app = new WalletScreens();
        AdviceFeedbackActivity screen = app.open(AdviceFeedbackActivity.class, new Intent());
        // The contact line being filled shows the screen's data has arrived before any row is
        // tapped.
        StandIn.await(() -> "客服微信号: soltefen-kefu".equals(text(screen, R.id.tv_wechat_number)));

        RecyclerView pictures = screen.findViewById(R.id.rv_picture);
        click(row(pictures, 0));
        // Tapping row 0 starts the picker for a result. Its intent is kept so that receiveResult
        // answers that exact request.
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feedback.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // One returned path leaves the picture list with two rows.
        assertEquals(2, pictures.getAdapter().getItemCount());

        JsonArray feedbacks = app.store.list("feedbacks");
        // The next index is taken before submitting, so get(before) below reads exactly the
        // feedback this test adds.
        int before = feedbacks.size();
        type(screen, R.id.et_content, "希望多一些拼团活动");
        click(screen.findViewById(R.id.btn_submit));
        StandIn.await(screen::isFinishing);
        JsonObject kept = feedbacks.get(before).getAsJsonObject();
        assertEquals("希望多一些拼团活动", kept.get("content").getAsString());
        // The kept image path is the uploaded one under /attachment/images/, not the local cache
        // file path.
        assertTrue(kept.getAsJsonArray("images").get(0).getAsString().contains("/attachment/images/"));
    }

    /** J7 from the commission, then J6: the commission history keeps its three income rows and their time. */
    @Test
    public void commissionGoesToTheBankCardBehindThePaymentPassword() {
        WalletScreens app = new WalletScreens();
        BalanceWithdrawalActivity.start(app.main, 1);
        BalanceWithdrawalActivity screen = app.next(app.main);
        // The hint states the fee rule checked below: a flat 2 per withdrawal plus 0.6% tax.
        StandIn.await(() -> text(screen, R.id.tv_withdrawal_hint).contains("提现费2元/笔，税费0.6%"));
        // A lone dot counts as no amount and is refused. A valid amount with no source is refused
        // next, so the amount is checked before the source.
        type(screen, R.id.et_withdrawal_amount, ".");
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("提现金额必须大于0!", WalletScreens.toast());
        type(screen, R.id.et_withdrawal_amount, "100");
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("请先选择提现来源!", WalletScreens.toast());

        click(screen.findViewById(R.id.tv_selece_withdrawal_source));
        // Item 1 of the source wheel is 佣金. The picker's submit button sits in the window shown
        // over the screen, so it is found through the activity.
        wheel(screen.getWindow().getDecorView()).setCurrentItem(1);
        click(screen.findViewById(R.id.btnSubmit));
        assertEquals("佣金", text(screen, R.id.tv_selece_withdrawal_source));
        // Tapping the name field opens the account picker, and submitting its current choice fills
        // in the card account.
        click(screen.findViewById(R.id.tv_real_name));
        click(screen.findViewById(R.id.btnSubmit));
        assertEquals("6222020200001234", text(screen, R.id.tv_withdrawal_account));

        BigDecimal commission = app.store.member().get("commission").getAsBigDecimal();
        int before = app.store.list("withdrawals").size();
        // Submitting opens the payment-password popup. The test only sets the text to the stored
        // password before waiting for the finish, so a complete entry is what sends the
        // withdrawal.
        click(screen.findViewById(R.id.btn_submit));
        EditText password = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.public_et_pay_password);
        password.setText(app.store.member().get("paymentPassword").getAsString());
        StandIn.await(screen::isFinishing);
        // The full 100 comes off the commission, while the row's actual amount is net of fees. The
        // tax is 100 × 0.6% = 0.60; adding the flat 2 gives 2.60, and 100 − 2.60 = 97.40.
        assertEquals(commission.subtract(new BigDecimal(100)).compareTo(app.store.member().get("commission").getAsBigDecimal()), 0);
        JsonObject withdrawal = app.store.list("withdrawals").get(before).getAsJsonObject();
        assertEquals("97.40", withdrawal.get("actual").getAsString());
        // 301 is the id of the card chosen in the account picker above.
        assertEquals(301, withdrawal.get("cardId").getAsLong());
        Activity history = app.fromMyTab(R.id.ll_commission);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // The commission history must show three income rows and a summary time, and row 1's time
        // has to equal that summary.
        StandIn.await(() -> "2024-03-05 12:00:00".equals(text(history, R.id.tv_summary)) && rows.getAdapter().getItemCount() == 3);
        assertEquals("销售业绩提成", text(row(rows, 1), R.id.tv_title));
        assertEquals("70.00", text(row(rows, 1), R.id.tv_money));
        assertEquals("2024-03-05 12:00:00", text(row(rows, 1), R.id.tv_time));
    }

    /** J7 with no payment password yet: the tip to set one stays through leaving the app and coming back, and leads there. */
    @Test
    public void paymentPasswordTipStaysWhenTheAppComesBack() {
        WalletScreens app = new WalletScreens();
        // Clearing the stored payment password before the screen starts is what makes it show the
        // set-password tip.
        UserInfo user = LoginUtils.getInstance().getUserInfo();
        user.setPaymentPassword(null);
        LoginUtils.getInstance().setUserInfo(user);
        BalanceWithdrawalActivity.start(app.main, 1);
        // The activity is built through a controller from the intent that start fired, so its
        // lifecycle can be driven by hand below.
        ActivityController<BalanceWithdrawalActivity> controller =
                Robolectric.buildActivity(BalanceWithdrawalActivity.class, Shadows.shadowOf(app.main).getNextStartedActivity()).setup();
        StandIn.settle();
        Fragment tip = controller.get().getSupportFragmentManager().findFragmentByTag("PublicConfirmDialog");
        assertEquals("您还没有设置支付密码,是否前往设置？", text(tip.getView(), R.id.public_dialog_message));

        // Simulates leaving the app and returning. The same tip fragment must still hold a view
        // whose positive button opens the password screen after resume.
        controller.pause().stop().restart().start().resume();
        StandIn.settle();
        click(tip.getView().findViewById(R.id.public_dialog_positive));
        assertEquals(ModifyPaymentPasswordActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** The first wheel of the picker shown over the screen. */
    private static WheelView wheel(View view) {
        // Searches depth-first, children before the view itself, so the first WheelView in child
        // order wins. The loop ends at once for a view that is not a ViewGroup, and the result is
        // null when no wheel exists.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return (WheelView) found;
            }
        }
        return view instanceof WheelView ? (WheelView) view : null;
    }

    @Test
    public void cardsAreListedByTypeAddedAndDeleted() {
        WalletScreens app = new WalletScreens();
        CardManagementActivity screen = app.fromMyTab(R.id.tv_card_management);
        RecyclerView cards = screen.findViewById(R.id.recyclerView);
        // The first tab lists one bank card. The tab strip is child 0 of tabLayout, and its child
        // 1 is the second tab, which lists the other account type.
        StandIn.await(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals("6222020200001234", text(row(cards, 0), R.id.tv_card_number));
        click(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1));
        StandIn.await(() -> "13800000001".equals(text(row(cards, 0), R.id.tv_card_number)));

        click(screen.findViewById(R.id.btn_add));
        AddCardActivity add = app.next(screen);
        click(add.findViewById(R.id.rbtn_alipay));
        type(add, R.id.et_real_name, "林小明");
        type(add, R.id.et_card_number, "lin@example.com");
        click(add.findViewById(R.id.btn_save));
        StandIn.await(add::isFinishing);

        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // The list is refreshed by hand after AddCardActivity finishes. The wait also needs the
        // refresh to end so the rows are settled before row 1 is tapped.
        refresh.autoRefresh();
        StandIn.await(() -> cards.getAdapter().getItemCount() == 2 && !refresh.isRefreshing());
        // Deleting the new row leaves the older account first, and it is still marked default in
        // the store.
        click(row(cards, 1).findViewById(R.id.tv_del));
        StandIn.await(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals("13800000001", text(row(cards, 0), R.id.tv_card_number));
        assertEquals(1, app.store.findBy("cards", "cardNumber", "13800000001").get("isDefault").getAsInt());
    }
}
