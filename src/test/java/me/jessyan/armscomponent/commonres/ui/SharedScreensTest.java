/*
 * Opens each shared screen the way the app would. A shared screen's static start method is called
 * on the main activity started from the launcher, and the intent it recorded is built into an
 * activity. The tests then drive callbacks on the Robolectric shadows directly: WebView errors,
 * the JavaScript bridges called from their own thread, the file chooser, and activity results.
 * They check the toasts, the started intents and request codes, and the cookies. The screens that
 * cannot work under Robolectric (camera, video ads) are checked to finish with RESULT_CANCELED and
 * a toast.
 */
package me.jessyan.armscomponent.commonres.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import me.jessyan.armscomponent.commonres.R;

/** The shared screens, opened from the app's main screen by their start methods. */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {
    private Main1Activity main;

    /**
     * The member is signed in before the app starts, so the token the web page test reads from
     * share_data is already stored.
     */
    @Before
    public void startApp() {
        StandIn.signIn();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        main = Robolectric.buildActivity(Main1Activity.class, launcher).setup().get();
    }

    @Test
    public void webPageLoadsWithTokenAndAnswersItsBridgeAndFilePicker() throws Exception {
        String url = "http://shop.example/app/index.php?r=account.ys";
        WebviewActivity.startWithTitle(main, "隐私政策", url);
        ActivityController<WebviewActivity> screen = launch(WebviewActivity.class, shadowOf(main).getNextStartedActivity());
        WebviewActivity web = screen.get();
        ShadowWebView page = page(web);
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.public_toolbar_title)).getText().toString());
        String token = SPUtils.getInstance("share_data").getString("token");
        // The login token is set as a cookie for the loaded address only.
        assertEquals("token=" + token, android.webkit.CookieManager.getInstance().getCookie(url));

        // 页面出错: 显示错误页, 点击后重新加载
        page.getWebViewClient().onReceivedError(null, -2, "offline", url);
        page.getWebViewClient().onPageFinished(null, url);
        View errorPage = web.findViewById(R.id.view_reset_error_page);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        // Tapping the error page hides it again.
        errorPage.performClick();
        assertEquals(View.GONE, errorPage.getVisibility());

        // JS 在自己的线程调用 window.android
        WebviewActivity.JsBridge bridge = (WebviewActivity.JsBridge) page.getJavascriptInterface("android");
        // The bridge is called from a separate thread, as the page's JavaScript would call it. The
        // test then waits for the reload rather than checking it right away.
        Thread js = new Thread(() -> {
            bridge.reloadView();
            // The two-argument goUrl opens a new WebviewActivity, carrying the given address as
            // the url extra.
            bridge.goUrl("活动", "http://shop.example/app/act");
        });
        js.start();
        js.join();
        StandIn.await(() -> page.getReloadInvocations() == 1);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://shop.example/app/act", next.getStringExtra("url"));
        // 其他网站的网页拿不到登录 token
        bridge.goUrl("http://other.example/page");
        // The started page is brought up so that its cookie setup runs. A host other than the
        // token's gets no cookie.
        launch(WebviewActivity.class, shadowOf(web).getNextStartedActivity());
        assertNull(android.webkit.CookieManager.getInstance().getCookie("http://other.example/page"));

        // <input type=file>: "拍摄" 打开相机, 拍好的照片交回网页
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // The view and chooser parameters are null, and the callback stores whatever array the
        // page is handed.
        page.getWebChromeClient().onShowFileChooser(null, chosen::set, null);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拍摄", picker.getListView().getAdapter().getItem(0));
        shadowOf(picker.getListView()).performItemClick(0);
        // The first item, the camera, is started for result with request code 256.
        ShadowActivity.IntentForResult camera = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(256, camera.requestCode);
        // The result has no data. The photo's uri is therefore the EXTRA_OUTPUT the camera intent
        // carried, and it is handed back as the first element.
        shadowOf(web).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), chosen.get()[0]);

        // 取消选择也要答复网页, 否则再点文件框不会再问
        chosen.set(new Uri[0]);
        page.getWebChromeClient().onShowFileChooser(null, chosen::set, null);
        ShadowDialog.getLatestDialog().cancel();
        StandIn.await(() -> chosen.get() == null);

        // closeWin finishes the screen. Running the rest of the lifecycle must destroy the WebView
        // as well.
        bridge.closeWin();
        assertTrue(web.isFinishing());
        screen.pause().stop().destroy();
        assertTrue(page.wasDestroyCalled());
    }

    @Test
    public void webPageWithoutExtrasClosesWithToast() {
        // The intent has no url or title extras, so the screen finishes at once with a toast.
        ActivityController<WebviewActivity> screen = launch(WebviewActivity.class, new Intent(main, WebviewActivity.class));
        assertTrue(screen.get().isFinishing());
        assertEquals("缺少参数~", latestToast());
        screen.pause().stop().destroy();
    }

    @Test
    public void htmlPageShowsContentAndOpensTappedImage() throws Exception {
        WebviewHtmlActivity.start(main, "关于我们", "<p>关于</p><img src='http://media.example/a.png'>");
        WebviewHtmlActivity html = launch(WebviewHtmlActivity.class, shadowOf(main).getNextStartedActivity()).get();
        ShadowWebView page = page(html);
        // The HTML is loaded with about:blank as its base. The data only has to end with the given
        // markup, so text may be added before it.
        assertEquals("about:blank", page.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(page.getLastLoadDataWithBaseURL().data.endsWith("<p>关于</p><img src='http://media.example/a.png'>"));
        assertEquals("关于我们", ((TextView) html.findViewById(R.id.public_toolbar_title)).getText().toString());

        // This screen's bridge is registered under "app", not "android". Tapping an image opens
        // ShowImagesActivity with a fixed title and a list holding just that address.
        WebviewHtmlActivity.JsBridge bridge = (WebviewHtmlActivity.JsBridge) page.getJavascriptInterface("app");
        Thread js = new Thread(() -> {
            bridge.hideToolbar();
            bridge.startShowImageActivity("http://media.example/a.png");
        });
        js.start();
        js.join();
        StandIn.await(() -> html.findViewById(R.id.public_toolbar).getVisibility() == View.GONE);
        Intent viewer = shadowOf(html).getNextStartedActivity();
        assertEquals(ShowImagesActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("预览", viewer.getStringExtra("title"));
        assertEquals(Arrays.asList("http://media.example/a.png"), viewer.getStringArrayListExtra("urls"));
    }

    @Test
    public void imageViewerPagesFromTheTappedPicture() {
        // Start index 1 makes the pager open on the second of the three pictures.
        ShowImagesActivity.start(main, "查看图片", 1, Arrays.asList("a.png", "b.png", "c.png"));
        ShowImagesActivity viewer = launch(ShowImagesActivity.class, shadowOf(main).getNextStartedActivity()).get();
        ViewPager pager = viewer.findViewById(R.id.public_vp_images);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("查看图片", ((TextView) viewer.findViewById(R.id.public_toolbar_title)).getText().toString());
    }

    @Test
    public void cameraWithoutDeviceClosesWithoutResult() {
        CameraActivity.start(main, 257);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The request code checked is the one the started intent carries, 260.
        assertEquals(260, started.requestCode);
        CameraActivity camera = launch(CameraActivity.class, started.intent).get();
        // Under Robolectric the camera screen finishes with the lack-of-permissions toast and no
        // result.
        StandIn.await(camera::isFinishing);
        assertEquals(camera.getString(R.string.public_lack_of_permissions), latestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    @Test
    public void videoAdsWithoutAdCloseWithoutReward() {
        // Each start records one intent for result, and each assertAdCloses takes the next one in
        // order. Every start is therefore checked before the following ad is started.
        BDFullScreenVideoAdActivity.start(main, "bd-full", 1);
        assertAdCloses(BDFullScreenVideoAdActivity.class, 274, "视频广告请求失败：no ad");
        BDRewardVideoAdActivity.start(main, "bd-reward", 1);
        assertAdCloses(BDRewardVideoAdActivity.class, 275, "视频广告请求失败：no ad");
        GDTRewardVideoAdActivity.start(main, "gdt-reward", 1);
        assertAdCloses(GDTRewardVideoAdActivity.class, 274, "视频广告请求失败:no ad");
        TTRewardVideoAdActivity.launch(main, "tt-reward", 1);
        assertAdCloses(TTRewardVideoAdActivity.class, 274, "no ad for slot tt-reward");
        BDRewardVideoAdActivity.start(main, "", 1);
        // An empty slot id fails before any ad request, with its own message.
        assertAdCloses(BDRewardVideoAdActivity.class, 275, "广告位ID为空或不可用!");
    }

    /**
     * The ad screen is built from the recorded intent. The test then waits until it finishes, and
     * checks its request code, toast and canceled result.
     */
    private void assertAdCloses(Class<? extends Activity> type, int requestCode, String toast) {
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Activity ad = launch(type, started.intent).get();
        StandIn.await(ad::isFinishing);
        assertEquals(toast, latestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ad).getResultCode());
    }

    /**
     * The controller is returned, not the activity, so that tests can drive pause, stop and
     * destroy later. A null intent fails with a clear message instead of inside Robolectric.
     */
    private static <A extends Activity> ActivityController<A> launch(Class<A> type, Intent intent) {
        assertNotNull("no screen started", intent);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The platform page inside the X5 stand-in's WebView. */
    private static ShadowWebView page(Activity screen) {
        ViewGroup x5 = screen.findViewById(R.id.webView);
        // The first child of the webView container is cast to the platform WebView, and its shadow
        // is returned.
        return shadowOf((android.webkit.WebView) x5.getChildAt(0));
    }

    /**
     * The method waits until any toast exists. A toast with a custom view gives the first text
     * found in it; otherwise the toast's plain text is returned.
     */
    private static String latestToast() {
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        AtomicReference<String> text = new AtomicReference<>();
        findText(toast.getView(), text);
        assertFalse("toast shows no text", text.get() == null);
        return text.get();
    }

    private static void findText(View view, AtomicReference<String> out) {
        // The null check keeps the first TextView found depth-first. Later text views are visited
        // but do not overwrite it.
        if (view instanceof TextView && out.get() == null) {
            out.set(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
