/*
 * Renders an HTML fragment passed in the launch extras, not a URL, in the SDK WebView under an
 * optional title. loadContent puts a script in front of the fragment that stretches every image to
 * full width on window load, then loads the result with an about:blank base. When the page
 * finishes, a second injected script makes each image call app.startShowImageActivity, which opens
 * the image preview screen. JsBridge, exposed as app, also lets the page go back, hide or show the
 * toolbar and route to login. Tapping the error page renders the same content again.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;

public class WebviewHtmlActivity extends BaseActivity {


    WebView webView;
    View errorPage;
    Toolbar toolbar;
    private Context context;
    private String title;
    private String content;


    public static void start(Context context, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        Intent intent = new Intent(context, WebviewHtmlActivity.class);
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
        // Without extras both title and content stay null, so no title is set and loadContent
        // leaves the page blank.
        if (bundle != null) {
            content = bundle.getString("content");
            title = bundle.getString("title");
        }

        webView = findViewById(R.id.webView);
        toolbar = findViewById(R.id.public_toolbar);
        errorPage = findViewById(R.id.view_reset_error_page);

        //init webview
        setTitle(title);
        errorPage.setOnClickListener(view -> onReloadClick(view));

        webView.getSettings().setJavaScriptEnabled(true);
        // The injected click script calls this name, so renaming it breaks image preview.
        webView.addJavascriptInterface(new JsBridge(), "app");
        webView.getSettings().setBlockNetworkImage(false);

        loadContent(content);
    }

    private void onReloadClick(View view) {
        loadContent(content);
        errorPage.setVisibility(View.GONE);
    }

    private void loadContent(String content) {
        // Empty or null content loads nothing and attaches no WebViewClient.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String summary = Html.fromHtml(content).toString();

        // Runs on window.onload and sets each img to 100% width with auto height, so images fit
        // the screen width and keep their proportions.
        String css = "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; $img[p].style.height ='auto'" +
                "}}" +
                "</script>";
        String html = css + content;

        webView.loadDataWithBaseURL("about:blank", html, "text/html", "UTF-8", null);

        // A new client is attached on every call, including each retry.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Injected after the page finishes so every img exists; each click passes the
                // image's src to the bridge.
                view.loadUrl("javascript:" + "" +
                        "(function()\n " +
                        "{ var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){ " +
                        " imgs[i].onclick = function()\n" +
                        "{app.startShowImageActivity(this.src);}" +
                        "}}" +
                        ")()"
                );
            }

        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.clearCache(true);
        webView.destroy();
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

    class JsBridge {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goBack() {
            System.out.println("JS调用了Android的goBack方法");
            // Steps back in page history when possible; otherwise it falls through to
            // onBackPressed, which then leaves the screen.
            runOnUiThread(() -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return;
            }
            onBackPressed();
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void hideToolbar() {
            System.out.println("JS调用了Android的hideToolbar方法");
            // Toolbar visibility is changed on the UI thread, so the change is posted there.
            runOnUiThread(() -> toolbar.setVisibility(View.GONE));
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void startShowImageActivity(String imageUrl) {
            // Called from the injected click handler with the tapped image's URL; the preview
            // opens with a fixed title.
            ShowImagesActivity.start(context, "预览", imageUrl);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void showToolbar() {
            System.out.println("JS调用了Android的hideToolbar方法");
            runOnUiThread(() -> toolbar.setVisibility(View.VISIBLE));
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goLogin() {
            System.out.println("JS调用了Android的goLogin方法 goLogin");

            Bundle bundle = new Bundle();
            bundle.putBoolean("token_overdue", true);
            ArmsRouter.navigate(context, "/login/LoginActivity", bundle);
            // This screen finishes right after routing to login.
            finish();
        }
    }
}
