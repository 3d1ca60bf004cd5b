/*
 * Hosts a web page in the SDK WebView. The launch extras give the URL, an optional toolbar title
 * and whether a menu item to open the page in the external browser is offered. initData reads the
 * extras and wires the error page and a thin progress bar, then initWebView sets the login token
 * cookie for the app's own host, configures settings and loads the URL. WebClient hands payment
 * and app-launch links to other apps and tracks load failure. ChromeClient drives the progress
 * bar, flags error titles and opens a photo picker for file inputs, whose result onActivityResult
 * returns to the page. JsBridge lets page scripts close, navigate, reload or send the user to
 * login.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.imageloader.IntentUtils;
import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils;

public class WebviewActivity extends BaseActivity {


    /**
     * The order matters: index 0 (take a photo) and index 1 (pick from the album) are the which
     * values tested in showPickerDialog.
     */
    private static final String[] pickerOptions = {"拍摄", "从相册选择"};
    /** 登录 token 只作为 cookie 交给本应用自己的网页 (商城域名), 不交给其他网站 */
    private static final String TOKEN_HOST = "shop.example";
    Toolbar toolbar;
    LinearLayout errorPage;
    WebView webView;
    private Context context;
    private ProgressBar progressBar;
    private String title;
    private boolean showBrowserOpen = false;
    private String url;
    /**
     * Pending file request from the page; onShowFileChooser fills it, and onActivityResult answers
     * it once and clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Set when the camera option is chosen and read back in onActivityResult to build the returned
     * URI.
     */
    private String cameraImagePath;
    private ValueCallback<Uri> fileCallback;
    /**
     * Set by onReceivedError or by a title containing error, and cleared by any other title;
     * onPageFinished reads it to show or hide the error page.
     */
    private boolean loadFailed = false;

    /**
     * A null title hides the toolbar, and the browser option is off, so the page opens with no
     * title bar and no browser menu item.
     */
    public static void start(Context context, String url) {
        WebviewActivity.startWithTitle(context, null, url);
    }

    /**
     * 打开网页(默认不可在浏览器打开)
     */
    public static void startWithTitle(Context context, String title, String url) {
        WebviewActivity.startWithBrowserOption(context, title, url, false);
    }

    /**
     * @param showBrowserOpen 是否可以在浏览器中打开
     */
    public static void startWithBrowserOption(Context context, String title, String url, boolean showBrowserOpen) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("showBrowserOpen", showBrowserOpen);
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_webview;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.context = this;
        Bundle bundle = getIntent().getExtras();
        // Returning here, before any view lookup, leaves webView null, which onDestroy checks for.
        if (bundle == null) {
            showToast("缺少参数~");
            this.finish();
            return;
        }
        url = bundle.getString("url");
        title = bundle.getString("title");
        showBrowserOpen = bundle.getBoolean("showBrowserOpen");

        toolbar = findViewById(R.id.public_toolbar);
        webView = findViewById(R.id.webView);
        errorPage = findViewById(R.id.view_reset_error_page);

        //init webview
        if (TextUtils.isEmpty(title)) {
            toolbar.setVisibility(View.GONE);
        } else {
            setTitle(title);
        }

        // Retry reloads the URL the screen was opened with, not the page the user had navigated
        // to.
        errorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(url);
                errorPage.setVisibility(View.GONE);
            }
        });

        // A bar 10 pixels high laid over the top of the WebView. The ClipDrawable reveals the
        // orange fill from the left in step with progress, so progress 40 fills 40% of the width.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 10, Gravity.TOP));
        ClipDrawable clipDrawable = new ClipDrawable(new ColorDrawable(getResources().getColor(android.R.color.holo_orange_light)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(clipDrawable);
        webView.addView(progressBar);

        initWebView();

    }


    private void initWebView() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        final String token = SPUtils.getInstance("share_data").getString("token");
        if (url != null && TOKEN_HOST.equals(Uri.parse(url).getHost())) {
            cookieManager.setCookie(url, "token=" + token);
        }
        // The cookie is written out before loadUrl. Older releases use CookieSyncManager, newer
        // ones call flush.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            //高版本
            CookieManager.getInstance().flush(); //5.0
        }


        //配置WebView
        configureSettings();
        //加载网页
        webView.loadUrl(url);
        // Exposed to page scripts as window.android, so a call such as android.closeWin() reaches
        // JsBridge.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());

    }

    private void configureSettings() {

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        //设置布局适应性
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(2);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The browser item is added only when the screen was launched with showBrowserOpen;
        // returning true lets the menu show in either case.
        if (showBrowserOpen) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.browser_menu, menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens the URL this screen was launched with, not the page currently shown.
        if (id == R.id.item_browser_open) {
            IntentUtils.openInBrowser(context, url);
        } else if (id == android.R.id.home) {
            onBackPressed();
        }
        // Every item is reported as handled, including ones that match neither branch.
        return true;
    }

    private void showPickerDialog() {

        // which is the index into pickerOptions: 0 starts the camera with a new image path and 1
        // opens the album, and both results return through onActivityResult. Cancelling the dialog
        // sends a cancelled result the same way, so the page's pending file request gets null
        // instead of waiting.
        new AlertDialog.Builder(context)
                .setItems(pickerOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            IntentUtils.pickFromAlbum((Activity) context);
                        } else if (which == 0) {
                            cameraImagePath = FileUtils.createImagePath(context, 0);
                            IntentUtils.openCamera((FragmentActivity) context, cameraImagePath);
                        }

                    }
                }).setOnCancelListener(dialog -> onActivityResult(0, RESULT_CANCELED, null)).create().show();
    }


    public class WebClient extends WebViewClient {

        /**
         * Referer sent with the next payment page load. After each such load it becomes that
         * page's URL, so each later payment page is requested with the previous one as its
         * Referer.
         */
        String referer = "商户申请H5时提交的授权域名";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The two payment app schemes are handed to whatever app handles them through
            // ACTION_VIEW and are never loaded in the WebView.
            if (url.startsWith("weixin://") // 微信
                    || url.startsWith("alipays://") // 支付宝
                    ) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            }

            //处理内链，启动第三方应用
            if (isNativeAppLink(url)) {
                try {
                    Intent intent;
                    // The link is parsed as an intent URI. BROWSABLE is added and the explicit
                    // component and selector are cleared, so only activities that declare the
                    // browsable category can receive it.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The link is consumed even when parsing or launching fails, so the WebView never
                // tries to load it itself.
                return true;
            }

            //微信支付页面带上Referer请求头加载
            if (url.contains("https://wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", referer);
                view.loadUrl(url, extraHeaders);
                referer = url;
                return true;
            }
            // Any other URL gets the default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Decided only when the page ends: a failure flagged during loading shows the error
            // page, and a clean load hides it.
            errorPage.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // This only sets the flag; the error page appears in onPageFinished.
            loadFailed = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // With a handler present the decision is left to the default implementation; a null
            // handler gets no response.
            if (handler != null) {
                super.onReceivedSslError(view, handler, error);
            }
        }


    }

    public class ChromeClient extends WebChromeClient {


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // Returning true takes charge of callback; it is answered in onActivityResult,
            // including when the picker is cancelled.
            filePathCallback = callback;
            showPickerDialog();
            return true;
        }

        /**
         * 获得网页的加载进度并显示
         *
         * @param webView     视图
         * @param newProgress 新进度
         */
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again if it was hidden, so a later
            // navigation displays progress again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                progressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(webView, newProgress);
        }

        /**
         * 根据网页标题判断页面是否加载失败
         *
         * @param webView 视图
         * @param title   标题
         */
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // The match ignores case: a title like Server Error 500 sets the flag. Any other
            // title, including an empty one, clears a flag set earlier by onReceivedError.
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                //标题中包含error时视为页面加载失败
                loadFailed = true;
                return;
            }
            loadFailed = false;
        }


    }

    /**
     * Methods marked JavascriptInterface can be called from page script as android.name. WebView
     * calls inside them are posted with runOnUiThread because the WebView must be used from the UI
     * thread.
     */
    class JsBridge {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void closeWin() {
            System.out.println("JS调用了Android的closeWin方法");
            close();
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goBack() {
            System.out.println("JS调用了Android的goBack方法");
            // With no history nothing happens; the page is not closed.
            runOnUiThread(() -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return;
            }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goLogin() {
            System.out.println("JS调用了Android的goLogin方法");

            // This page finishes right after routing to login, so returning from login does not
            // land back on it.
            Bundle bundle = new Bundle();
            bundle.putBoolean("token_overdue", true);
            ArmsRouter.navigate(context, "/login/LoginActivity", bundle);
            close();
        }

        /**
         * Only logs; no action is taken.
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goMessage() {
            System.out.println("JS调用了Android的goMessage方法");
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goUrl(String url) {
            System.out.println("JS调用了Android的goUrl方法");
            // Opened with no title, so the new page has no toolbar; each call stacks another
            // WebviewActivity.
            WebviewActivity.start(context, url);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goUrl(String title, String url) {
            System.out.println("JS调用了Android的goUrl方法");
            WebviewActivity.startWithTitle(context, title, url);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void reloadView() {
            System.out.println("JS调用了Android的reloadView方法");
            runOnUiThread(() -> {
            if (webView != null) {
                webView.reload();
            }
            });
        }


    }


    /**
     * 是否为拉起第三方应用的链接
     */
    protected boolean isNativeAppLink(String url) {
        // Matches both capitalisations anywhere in the URL; matching links are launched as intents
        // in shouldOverrideUrlLoading.
        return url.contains("platformapi/startapp") || url.contains("platformapi/startApp");
    }


    public void showToast(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    private void close() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is null when initData finished early because the extras were missing.
        if (webView == null) return;
        webView.clearCache(true);
        webView.destroy();
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are ignored unless the page has a file request pending.
        if (fileCallback == null && filePathCallback == null) return;

        Uri uri = null;

        // uri stays null for a cancel, a failed result or an unknown request code, and the page
        // then receives null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IntentUtils.REQUEST_CAMERA:
                    uri = FileUtils.getUriForFile(new File(cameraImagePath));
                    break;
                case IntentUtils.REQUEST_ALBUM:
                    uri = IntentUtils.getResultUri((Activity) context, data);
                    break;
            }
        }

        // The single-Uri callback is answered first. Otherwise the array callback gets a
        // one-element array, or null. Each callback is cleared after use so it is never answered
        // twice.
        if (null != fileCallback) {
            fileCallback.onReceiveValue(uri);
            fileCallback = null;
        } else if (filePathCallback != null) {
            Uri[] uris = null;
            if (null != uri) {
                uris = new Uri[]{uri};
            }
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
        }

    }

    @Override
    public void onBackPressed() {
        //返回网页上一页；
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
