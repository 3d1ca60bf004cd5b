/*
 * Exercises own-profile editing, the account forms of ModifyMemberInfoActivity, real-name
 * verification and the settings documents. setUp signs in and starts the app. The helpers then
 * open each form through its start method, read result extras, and fetch SMS codes from the store.
 * pickFromAlbum plays the option popup, the album pick and the crop step by answering activity
 * results through ShadowActivity. Assertions read the backend member record, the user info kept by
 * LoginUtils, the "share_data" token, result Intents, and the store's "realNameRequests" list.
 * Waits use either StandIn.await on a visible change or backend idle time above 300 ms.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.StandIn;
import com.soltefen.backend.BackendServer;
import com.soltefen.backend.CommonRoutes;
import com.soltefen.backend.Store;
import com.soltefen.user.mvp.ui.activity.EditMemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.ModifyMemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.RealNameVerifyActivity;
import com.soltefen.user.mvp.ui.activity.SettingActivity;
import com.soltefen.user.mvp.ui.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;

/** Own profile, account settings and the settings documents (J1, J2, J14-J22, J32), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * These fixed bytes are written both as the album pick and as the crop output, so the upload
     * always has a non-empty file to send.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 26, '\n'};
    private Main1Activity main;

    @Before
    public void setUp() {
        StandIn.signIn();
        main = Screens.startApp();
    }

    /** Opens the one form of ModifyMemberInfoActivity that the title names, as its start method does. */
    private ModifyMemberInfoActivity form(int title, String content) {
        // startWithContent runs as the app would call it, and the Intent it starts is launched, so
        // the form gets the same extras as the real start path.
        ModifyMemberInfoActivity.startWithContent(main, title, content);
        return Screens.launch(ModifyMemberInfoActivity.class, Screens.nextStarted());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String result(Activity screen, String key) {
        // Returns null when the screen set no result Intent, so callers can compare against a
        // missing value without a NullPointerException.
        Intent data = Shadows.shadowOf(screen).getResultIntent();
        return data == null ? null : data.getStringExtra(key);
    }

    /** Taps "get code" and answers the code the stand-in kept for the phone. */
    private static String sendCode(Activity screen, String phone) {
        // The code is created on the server after the tap, so it is polled rather than read once.
        Screens.click(screen.findViewById(R.id.tv_verify_code));
        Store store = BackendServer.start().store();
        StandIn.await(() -> {
            // Reading under the store's lock keeps the poll from seeing the store while a server
            // thread is writing it.
            synchronized (store) {
                return CommonRoutes.verifyCode(store, phone) != null;
            }
        });
        // The second read returns the code the first read found, because it is kept for that
        // phone.
        return CommonRoutes.verifyCode(store, phone);
    }

    private EditMemberInfoActivity editFromMyTab() {
        // The edit screen is reached by tapping the nickname after the My tab has loaded, the same
        // path a user takes.
        MyFragment my = Screens.openTab(main, 3, "/user/MyFragment");
        StandIn.await(() -> ((TextView) my.getView().findViewById(R.id.tv_nickname)).length() > 0);
        Screens.click(my.getView().findViewById(R.id.tv_nickname));
        return Screens.launch(EditMemberInfoActivity.class, Screens.nextStarted());
    }

    /** Chooses "从相册选择" in the option popup, then plays the album and the crop screen, which writes the square picture where the app asks. */
    private static void pickFromAlbum(Activity screen) throws IOException {
        // Position 1 of the popup list is the album choice; waiting for its view holder ensures
        // the row is laid out before it is clicked.
        RecyclerView options = Screens.latestPopup().getContentView().findViewById(R.id.public_rv_options);
        StandIn.await(() -> options.findViewHolderForAdapterPosition(1) != null);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The album pick is answered with a temporary file's Uri. The app then starts the crop
        // step with EXTRA_OUTPUT, and the test writes the bytes there before returning RESULT_OK
        // with no data.
        File picture = File.createTempFile("album", ".png");
        Files.write(picture.toPath(), PICTURE);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), PICTURE);
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void editOwnAvatarAndNickname() throws IOException {
        EditMemberInfoActivity edit = editFromMyTab();
        EditText nickname = edit.findViewById(R.id.et_nickname);
        // Idle time above 300 ms means the member request has finished, so the nickname field
        // holds the loaded value.
        StandIn.await(() -> BackendServer.start().idleMillis() > 300);
        assertEquals("小林", nickname.getText().toString());
        Screens.click(edit.findViewById(R.id.iv_avatar));
        pickFromAlbum(edit);
        // String.valueOf turns a null avatar URL into "null", so contains does not throw while the
        // upload is still pending.
        StandIn.await(() -> String.valueOf(LoginUtils.getInstance().getUserInfo().getAvatarUrl()).contains("/attachment/"));
        String avatar = LoginUtils.getInstance().getUserInfo().getAvatarUrl();
        nickname.setText("林间");
        Screens.click(edit.findViewById(R.id.btn_confirm));
        StandIn.await(() -> Screens.member().get("nickname").getAsString().equals("林间"));
        // Saving the nickname keeps the avatar URL uploaded just before, so one save does not
        // overwrite the other field.
        assertEquals(avatar, Screens.member().get("avatarUrl").getAsString());
    }

    /** The app is recreated while the camera and then the crop screen are open: the photo still becomes the avatar. */
    @Test
    public void avatarFromTheCameraAfterTheAppIsRecreated() throws IOException {
        MyFragment my = Screens.openTab(main, 3, "/user/MyFragment");
        StandIn.await(() -> ((TextView) my.getView().findViewById(R.id.tv_nickname)).length() > 0);
        Screens.click(my.getView().findViewById(R.id.iv_avatar));
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<EditMemberInfoActivity> edit = Robolectric.buildActivity(EditMemberInfoActivity.class, Screens.nextStarted()).setup();
        Screens.click(edit.get().findViewById(R.id.iv_avatar));
        RecyclerView options = Screens.latestPopup().getContentView().findViewById(R.id.public_rv_options);
        StandIn.await(() -> options.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the choice that starts an image-capture Intent, as the assertion below
        // checks.
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, Shadows.shadowOf(edit.get()).getNextStartedActivityForResult().intent.getAction());

        // The result under request code 256 goes to a freshly recreated instance, which must still
        // start the crop step. The result under 259 goes to another recreation, so the pending
        // file paths have to survive each recreation.
        Shadows.shadowOf(edit.recreate().get()).callOnActivityResult(256, Activity.RESULT_OK, null);
        Intent crop = Shadows.shadowOf(edit.get()).getNextStartedActivityForResult().intent;
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), PICTURE);
        Shadows.shadowOf(edit.recreate().get()).callOnActivityResult(259, Activity.RESULT_OK, null);
        StandIn.await(() -> String.valueOf(LoginUtils.getInstance().getUserInfo().getAvatarUrl()).contains("/attachment/"));
    }

    @Test
    public void logOut() {
        EditMemberInfoActivity edit = editFromMyTab();
        Screens.click(edit.findViewById(R.id.btn_quit_login));
        // The confirm dialog must appear with its message before anything is cleared.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认退出？", Shadows.shadowOf(dialog).getMessage().toString());
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Logging out is asynchronous, so the test waits until the stored token reads as empty and
        // then expects the edit screen to be finishing.
        StandIn.await(() -> "".equals(SPUtils.getInstance("share_data").getString("token")));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void changeNicknameForm() {
        ModifyMemberInfoActivity form = form(R.string.user_modify_nickname, "小林");
        assertEquals("小林", ((EditText) form.findViewById(R.id.et_nickname)).getText().toString());
        // An empty nickname is rejected at once: the form stays open and nothing is sent.
        type(form, R.id.et_nickname, "");
        Screens.click(form.findViewById(R.id.btn_confirm));
        assertFalse(form.isFinishing());
        type(form, R.id.et_nickname, "阿林");
        Screens.click(form.findViewById(R.id.btn_confirm));
        StandIn.await(form::isFinishing);
        // The result extra and the server's member record both carry the new nickname.
        assertEquals("阿林", result(form, "nickname"));
        assertEquals("阿林", Screens.member().get("nickname").getAsString());
    }

    @Test
    public void formOpenedByItsRouteWithoutExtrasCloses() {
        // Opening the form by route carries none of the extras that startWithContent sets, so the
        // form shows its toast and closes itself.
        ARouter.getInstance().build("/user/ModifyMemberInfoActivity").navigation(main);
        ModifyMemberInfoActivity form = Screens.launch(ModifyMemberInfoActivity.class, Screens.nextStarted());
        assertEquals("请求码为空，未知操作!", WalletScreens.toast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void editSignature() {
        ModifyMemberInfoActivity form = form(R.string.user_modify_signature, "");
        type(form, R.id.et_signature, "今天也要开心");
        Screens.click(form.findViewById(R.id.btn_confirm));
        // The signature form finishes synchronously and hands the text back through its result,
        // with no wait on the server.
        assertTrue(form.isFinishing());
        assertEquals("今天也要开心", result(form, "signature"));
    }

    @Test
    public void changeLoginPassword() {
        ModifyMemberInfoActivity form = form(R.string.user_modify_login_password, "");
        // With a wrong old password the form stays open after the server goes idle, and the stored
        // password keeps its fixture value "abc123".
        type(form, R.id.et_old_password, "wrong1");
        type(form, R.id.et_new_password, "newpass1");
        type(form, R.id.et_confirm_password, "newpass1");
        Screens.click(form.findViewById(R.id.btn_confirm));
        StandIn.await(() -> BackendServer.start().idleMillis() > 300);
        assertFalse(form.isFinishing());
        assertEquals("abc123", Screens.member().get("loginPassword").getAsString());
        type(form, R.id.et_old_password, "abc123");
        Screens.click(form.findViewById(R.id.btn_confirm));
        StandIn.await(form::isFinishing);
        assertEquals("newpass1", Screens.member().get("loginPassword").getAsString());
        // A successful change also clears the stored token.
        assertEquals("", SPUtils.getInstance("share_data").getString("token"));
    }

    @Test
    public void setPaymentPasswordWithSmsCode() {
        ModifyMemberInfoActivity form = form(R.string.user_forget_payment_password, "");
        type(form, R.id.et_phone, "13800000001");
        // The code is requested for the number typed into the form, and that number is the key it
        // is kept under.
        String code = sendCode(form, "13800000001");
        type(form, R.id.et_verify_code, code);
        type(form, R.id.et_new_password, "654321");
        type(form, R.id.et_confirm_password, "654321");
        Screens.click(form.findViewById(R.id.btn_confirm));
        StandIn.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
        assertEquals("654321", Screens.member().get("paymentPassword").getAsString());
    }

    @Test
    public void changePhoneNumberWithSmsCode() {
        ModifyMemberInfoActivity form = form(R.string.user_modify_phone_number, "13800000001");
        type(form, R.id.et_new_phone, "13900000002");
        String code = sendCode(form, "13900000002");
        // Appending "9" makes the code wrong, so the phone number must stay unchanged before the
        // right code is tried.
        type(form, R.id.et_verify_code, code + "9");
        Screens.click(form.findViewById(R.id.btn_confirm));
        StandIn.await(() -> BackendServer.start().idleMillis() > 300);
        assertEquals("13800000001", Screens.member().get("phoneNumber").getAsString());
        type(form, R.id.et_verify_code, code);
        Screens.click(form.findViewById(R.id.btn_confirm));
        StandIn.await(form::isFinishing);
        assertEquals("13900000002", Screens.member().get("phoneNumber").getAsString());
        // A successful change updates both the server record and the signed-in user info kept by
        // LoginUtils.
        assertEquals("13900000002", LoginUtils.getInstance().getUserInfo().getPhoneNumber());
    }

    @Test
    public void setWithdrawalAccount() {
        ModifyMemberInfoActivity form = form(R.string.user_withdrawal_account, "");
        type(form, R.id.et_withdraw_account, "6222020000000001");
        Screens.click(form.findViewById(R.id.btn_confirm));
        // The withdrawal account is handed back in the result extras as soon as the form finishes.
        assertTrue(form.isFinishing());
        assertEquals("6222020000000001", result(form, "withdrawAccount"));
    }

    @Test
    public void merchantPasswordFormCloses() {
        ModifyMemberInfoActivity form = form(R.string.user_modify_merchant_background_password, "");
        type(form, R.id.et_old_password, "old123");
        type(form, R.id.et_new_password, "new123");
        Screens.click(form.findViewById(R.id.btn_confirm));
        assertTrue(form.isFinishing());
        // This form finishes with RESULT_CANCELED, so a caller sees no change.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(form).getResultCode());
    }

    @Test
    public void realNameVerificationSimpleForm() {
        // The live list and its size are captured first, so the new request is expected at index
        // before.
        JsonArray requests = BackendServer.start().store().list("realNameRequests");
        int before = requests.size();
        ModifyMemberInfoActivity form = form(R.string.user_real_name_verification, "");
        type(form, R.id.et_real_name, "林小");
        type(form, R.id.et_id_card, "330106199001011234");
        Screens.click(form.findViewById(R.id.btn_confirm));
        StandIn.await(form::isFinishing);
        assertEquals(before + 1, requests.size());
        assertEquals("林小", requests.get(before).getAsJsonObject().get("realname").getAsString());
        // After the request, the member's realNameStatus becomes 1.
        assertEquals(1, Screens.member().get("realNameStatus").getAsInt());
    }

    @Test
    public void realNameVerificationWithIdCardPhotos() throws IOException {
        JsonArray requests = BackendServer.start().store().list("realNameRequests");
        int before = requests.size();
        RealNameVerifyActivity screen = Screens.launch(RealNameVerifyActivity.class, new Intent(main, RealNameVerifyActivity.class));
        Screens.click(screen.findViewById(R.id.iv_front_photo));
        pickFromAlbum(screen);
        // settle lets the first upload finish before the second photo is picked.
        StandIn.settle();
        Screens.click(screen.findViewById(R.id.iv_reverse_photo));
        pickFromAlbum(screen);
        StandIn.settle();
        type(screen, R.id.et_real_name, "林小");
        // A 17-digit ID number is rejected and keeps the screen open; the 18-digit one below is
        // accepted.
        type(screen, R.id.et_id_number, "33010619900101123");
        Screens.click(screen.findViewById(R.id.btn_submit));
        assertFalse(screen.isFinishing());
        type(screen, R.id.et_id_number, "330106199001011234");
        Screens.click(screen.findViewById(R.id.btn_submit));
        StandIn.await(screen::isFinishing);
        JsonObject request = requests.get(before).getAsJsonObject();
        assertTrue(request.get("front").getAsString().contains("/attachment/"));
        assertTrue(request.get("back").getAsString().contains("/attachment/"));
        // Front and back are stored as different URLs, so each photo was uploaded on its own.
        assertFalse(request.get("front").equals(request.get("back")));
    }

    @Test
    public void readPrivacyPolicyAndAboutUs() {
        SettingActivity settings = Screens.launch(SettingActivity.class, new Intent(main, SettingActivity.class));
        JsonObject articles = BackendServer.start().store().object("articles");
        // Each row wraps one view id, and the expected HTML is chosen by that id from the store's
        // articles.
        for (int[] row : new int[][]{{R.id.tv_privacy}, {R.id.tv_about_us}}) {
            Screens.click(settings.findViewById(row[0]));
            String html = articles.get(row[0] == R.id.tv_privacy ? "privacy" : "about").getAsString();
            StandIn.await(() -> {
                // The next started Intent is read inside the wait until it is a
                // WebviewHtmlActivity whose extras contain that HTML.
                Intent next = Screens.nextStarted();
                return next != null && next.getComponent().getClassName().endsWith("WebviewHtmlActivity")
                        && next.getExtras().toString().contains(html);
            });
        }
    }
}
