/*
 * Drives the member screens from the main activity against the BackendServer returned by
 * StandIn.signIn: another member's card, remark names, text and paid chat, gifts, friends, search
 * and invite codes. Screens are reached by ARouter routes or start helpers, and started() turns
 * each recorded launch intent into a running activity. Lists are read as text through rows(),
 * which lays out the first shown RecyclerView at a fixed size and joins each row's visible text.
 * Results are then checked in backend.store(). click() and tapRow() idle the main looper after
 * each tap so posted work runs before the next assertion.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.StandIn;
import com.soltefen.backend.BackendServer;
import com.soltefen.user.mvp.ui.activity.AddFriendActivity;
import com.soltefen.user.mvp.ui.activity.GiftRecordActivity;
import com.soltefen.user.mvp.ui.activity.HisGiftActivity;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.MemberListActivity;
import com.soltefen.user.mvp.ui.activity.ModifyMemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.SearchMemberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/** 会员: 名片, 礼物, 好友, 搜索, 邀请码; 从主页开始, 对着后端替身 */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    /**
     * Backend returned by signIn; tests seed and read its store directly.
     */
    private BackendServer backend;
    /**
     * Launch point for routes and start helpers. It is built with setup, so it is already resumed.
     */
    private Main1Activity main;

    @Before
    public void start() {
        backend = StandIn.signIn();
        main = Robolectric.buildActivity(Main1Activity.class).setup().get();
    }

    /** J3 + J9: 别人的名片, 资料页 */
    @Test
    public void memberCard() {
        MemberInfoActivity card = card(10002);
        assertEquals("阿青", text(card, R.id.tv_nickname));
        // With no remark the field is empty. A set remark shows in parentheses, as the remark test
        // checks.
        assertEquals("", text(card, R.id.tv_remark_name));
        assertEquals("24", text(card, R.id.tv_age));
        assertEquals("上海", text(card, R.id.tv_address));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_bottom_chat).getVisibility());
        assertEquals("165cm", text(card, R.id.tv_height));
        assertEquals("喜欢猫和咖啡", text(card, R.id.tv_signature));
        // The pager keeps a bottom margin while the bottom chat bar is visible.
        assertTrue(((ViewGroup.MarginLayoutParams) card.findViewById(R.id.viewPager).getLayoutParams()).bottomMargin > 0);
        ((AppBarLayout) card.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        // Idling after the instant collapse is what lets the toolbar title turn visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, card.findViewById(R.id.public_toolbar_title).getVisibility());
        // the card keeps the member in the local user table (UserBeanAdapter, by imId)
        UserInfo stored = new UserInfo();
        // A bare UserInfo with only imId set is enough for the exists query.
        stored.setImId("im10002");
        assertTrue(FlowManager.getModelAdapter(UserInfo.class).exists(stored, FlowManager.getDatabaseForTable(UserInfo.class).getWritableDatabase()));
    }

    /** J4: 设置备注名, 回到名片即显示 */
    @Test
    public void remarkName() {
        MemberInfoActivity card = card(10002);
        click(card, R.id.tv_remark_name);
        ModifyMemberInfoActivity modify = started(card, ModifyMemberInfoActivity.class);
        ((EditText) modify.findViewById(R.id.et_remark_name)).setText("青青");
        click(modify, R.id.btn_confirm);
        StandIn.await(modify::isFinishing);
        assertEquals("(青青)", text(card, R.id.tv_remark_name));
        // The remark is matched as a substring of the serialized remarks list, so key order and
        // spacing there matter.
        assertTrue(backend.store().list("remarks").toString().contains("\"targetId\":10002,\"remark\":\"青青\""));
    }

    /** J5: 发消息进入 IM 的聊天页, 带对方的 imId */
    @Test
    public void textChat() {
        // Registers /im/ChatActivity as a plain Activity so the chat route resolves here. Only the
        // launch intent's imId extra is checked.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/im/ChatActivity",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/im/chatactivity", "im", null, -1, Integer.MIN_VALUE)));
        MemberInfoActivity card = card(10002);
        click(card, R.id.btn_chat);
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertEquals("im10002", chat.getStringExtra("imId"));
    }

    /** J6: 语音聊天按分钟收费, 确认后发出聊天请求; 余额不够时提示充值 */
    @Test
    public void paidChat() {
        // With balance 100, the confirm dialog quotes 2 coins a minute. Confirming sends a custom
        // message with customType 1 to im10002.
        backend.store().member().addProperty("balance", 100);
        MemberInfoActivity card = card(10002);
        click(card, R.id.btn_voice_chat);
        StandIn.await(() -> card.getSupportFragmentManager().findFragmentByTag("PublicConfirmDialog") != null);
        View dialog = ((DialogFragment) card.getSupportFragmentManager().findFragmentByTag("PublicConfirmDialog")).getDialog().getWindow().getDecorView();
        assertTrue(((TextView) dialog.findViewById(R.id.public_dialog_message)).getText().toString().startsWith("是否发起语音聊天，2金币/分钟"));
        dialog.findViewById(R.id.public_dialog_positive).performClick();
        StandIn.await(() -> lastMessage("im10002") != null && "custom".equals(lastMessage("im10002").get("type").getAsString()));
        assertEquals(1, lastMessage("im10002").get("customType").getAsInt());

        // Dropping the balance to 1 makes the video call show noBalanceDialog instead of the
        // confirm dialog.
        backend.store().member().addProperty("balance", 1);
        click(card, R.id.btn_video_chat);
        StandIn.await(() -> card.getSupportFragmentManager().findFragmentByTag("noBalanceDialog") != null);
    }

    /** J7: 送礼物, 从余额扣 (余额明细最前一条), IM 发出礼物消息 */
    @Test
    public void giveGift() {
        backend.store().member().addProperty("balance", 100);
        MemberInfoActivity card = card(10002);
        click(card, R.id.btn_give_gift);
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = find(gifts);
        // The popup's list is measured and laid out at 1080×600 by hand so its rows exist as
        // children; child 1 is the second gift.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.getChildAt(1).performClick();
        // One plus tap raises the count to 2. Sending two cakes takes the balance from 100 to 80,
        // so each costs 10, and the newest history row ends in -20.00.
        gifts.findViewById(R.id.public_tv_gift_plus).performClick();
        gifts.findViewById(R.id.public_btn_gift_send).performClick();
        StandIn.await(() -> lastMessage("im10002") != null && "gift".equals(lastMessage("im10002").get("type").getAsString()));
        assertEquals("蛋糕 x2", lastMessage("im10002").get("content").getAsString());
        assertEquals(80, backend.store().member().get("balance").getAsInt());
        List<String> history = rows(WalletScreens.fromMyTab(main, R.id.ll_balance), r -> r.size() > 0);
        assertTrue(history.get(0), history.get(0).matches("赠送礼物.*-20.00"));
    }

    /** J11: 好友列表, 搜索, 打开名片, 删除好友 */
    @Test
    public void friends() {
        MemberListActivity friends = friendList();
        // Row text joins the nickname and the button text with no separator, hence 阿青删除.
        assertEquals("[阿青删除, 大伟删除]", rows(friends, r -> r.size() == 2).toString());
        // Unfollowing row 1 removes member 10003 from the store's follows.
        tapRow(friends, 1, R.id.btn_cancel_follow);
        assertEquals("[阿青删除]", rows(friends, r -> r.size() == 1).toString());
        assertFalse(backend.store().list("follows").toString().contains("10003"));
        EditText keyword = friends.findViewById(R.id.et_search);
        keyword.setText("大");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match leaves only the empty-state row 暂无数据.
        rows(friends, r -> r.toString().equals("[暂无数据]"));
        keyword.setText("青");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(friends, r -> r.toString().equals("[阿青删除]"));
        tapRow(friends, 0, R.id.rl_member);
        Intent card = shadowOf(friends).getNextStartedActivity();
        // Tapping the remaining row opens the card with userId 10002.
        assertEquals(10002L, card.getLongExtra("userId", 0));
    }

    /** J10: 收到和赠送的礼物, 按用户打开他收到的礼物 */
    @Test
    public void giftRecords() {
        // GiftRecordActivity is started with type 0 and then type 2. Each first row reads as gift,
        // count, then sender → receiver.
        GiftRecordActivity.start(main, 0);
        Activity records = started(main, GiftRecordActivity.class);
        List<String> rows = rows(records, r -> r.size() > 0);
        assertTrue(rows.toString(), rows.get(0).startsWith("玫瑰x9阿青 → 小林"));
        GiftRecordActivity.start(main, 2);
        rows = rows(started(main, GiftRecordActivity.class), r -> r.size() > 0);
        assertTrue(rows.toString(), rows.get(0).startsWith("玫瑰x3小林 → 小雨"));

        // HisGiftActivity is built directly from an intent carrying userId 10002 and lists the
        // gifts that member received.
        Intent his = new Intent(main, HisGiftActivity.class).putExtra("userId", 10002L);
        rows = rows(Robolectric.buildActivity(HisGiftActivity.class, his).setup().get(), r -> r.size() > 0);
        assertTrue(rows.toString(), rows.get(0).startsWith("蛋糕x1大伟 → 阿青"));
    }

    /** J12 + J13: 搜索会员, 不能加自己, 向别人发好友请求并设备注 */
    @Test
    public void searchAndAddFriend() {
        MemberListActivity friends = friendList();
        click(friends, R.id.btn_add_firend);
        SearchMemberActivity search = started(friends, SearchMemberActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("小");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> rows = rows(search, r -> r.size() == 2);
        assertEquals("[小林, 小雨]", rows.toString());
        assertFalse(((SmartRefreshLayout) search.findViewById(R.id.refreshLayout)).isRefreshing());

        // Row 0 is the signed-in member and is refused with a toast; row 1 opens the add-friend
        // screen.
        tapRow(search, 0, R.id.rl_member);
        assertEquals("不能添加自己", toast());
        tapRow(search, 1, R.id.rl_member);
        AddFriendActivity add = started(search, AddFriendActivity.class);
        ((EditText) add.findViewById(R.id.et_content)).setText("我是小林");
        ((EditText) add.findViewById(R.id.et_remark_name)).setText("雨");
        // The counter reflects the 4 characters of the content against a limit of 50.
        assertEquals("4/50", text(add, R.id.tv_text_count));
        add.findViewById(R.id.btn_send).performClick();
        StandIn.await(add::isFinishing);
        // The request goes out as a message to im10004, and the remark is stored for target 10004.
        assertEquals("我是小林", lastMessage("im10004").get("content").getAsString());
        assertTrue(backend.store().list("remarks").toString().contains("\"targetId\":10004,\"remark\":\"雨\""));
    }

    /** J27: 我的邀请码, 点复制 */
    @Test
    public void inviteCodes() {
        // The fragment comes from the router and is hosted in a bare FragmentActivity. commitNow
        // attaches it before rows() looks for its list.
        Fragment codes = (Fragment) ARouter.getInstance().build("/user/InviteCodeListFragment").navigation(main);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, codes).commitNow();
        assertEquals("[SF8K2Q复制, SF3M7P复制]", rows(host, r -> r.size() == 2).toString());
        // Copy on row 1 puts that row's code on the clipboard.
        tapRow(host, 1, R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF3M7P", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** J27: 邀请码多于一页, 拉到底加载下一页 */
    @Test
    public void inviteCodesLoadTheNextPage() {
        JsonArray codes = backend.store().list("inviteCodes");
        // Clones the first seeded code with new ids until the list holds 14 entries, so the codes
        // run past one 10-row page.
        while (codes.size() < 14) {
            JsonObject code = codes.get(0).getAsJsonObject().deepCopy();
            code.addProperty("id", backend.store().nextId());
            codes.add(code);
        }
        Fragment fragment = (Fragment) ARouter.getInstance().build("/user/InviteCodeListFragment").navigation(main);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StandIn.await(() -> list(host).getAdapter().getItemCount() == 10);
        // autoLoadMore must report that it started before the larger count is awaited.
        assertTrue(((SmartRefreshLayout) host.findViewById(R.id.refreshLayout)).autoLoadMore());
        StandIn.await(() -> list(host).getAdapter().getItemCount() == 13);
    }

    /** 好友列表: 没有页面打开它, 按路由打开 */
    private MemberListActivity friendList() {
        // userType 1 opens the list as the friend list.
        ARouter.getInstance().build("/user/MemberListActivity").withInt("userType", 1).navigation(main);
        return started(main, MemberListActivity.class);
    }

    /** 按路由打开名片, 等资料到 */
    private MemberInfoActivity card(long userId) {
        ARouter.getInstance().build("/user/MemberInfoActivity").withLong("userId", userId).navigation(main);
        MemberInfoActivity card = started(main, MemberInfoActivity.class);
        // The card is returned only once the nickname is filled, so callers read loaded data.
        StandIn.await(() -> text(card, R.id.tv_nickname).length() > 0);
        return card;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted, such as a launch or a toast, before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject lastMessage(String to) {
        // Scans the whole messages list and keeps the last entry sent to the given imId, or null
        // when there is none.
        JsonObject last = null;
        for (JsonElement element : backend.store().list("messages")) {
            if (element.getAsJsonObject().get("to").getAsString().equals(to)) {
                last = element.getAsJsonObject();
            }
        }
        return last;
    }

    private static String toast() {
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        // Reads the text from the toast's own view, which must contain android.R.id.message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** 下一个被打开的页面 */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so repeated calls walk through
        // successive launches from that activity. The class check fails at once if another screen
        // was opened, and setup() takes the new activity to resumed.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 等列表满足条件, 返回每行的文字 */
    private static List<String> rows(Activity activity, java.util.function.Predicate<List<String>> done) {
        // The list is refilled on every await attempt, so the caller gets the rows from the
        // attempt that met the condition.
        List<String> rows = new ArrayList<>();
        StandIn.await(() -> {
            rows.clear();
            RecyclerView list = list(activity);
            // Measuring and laying out at 1080×1920 is what creates the row views, and only rows
            // that fit are read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                collect(list.getChildAt(i), row);
                rows.add(row.toString());
            }
            return done.test(rows);
        });
        return rows;
    }

    private static void tapRow(Activity activity, int row, int id) {
        // Uses the child index from the last layout, so rows() must have laid out the list first.
        list(activity).getChildAt(row).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static RecyclerView find(View view) {
        // isShown needs the view and every ancestor visible and attached, so lists on hidden pages
        // are skipped. The first shown list in depth-first order wins.
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view drops its whole subtree. Texts are appended depth-first with no
        // separator.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
