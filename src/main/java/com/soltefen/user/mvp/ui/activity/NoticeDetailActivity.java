/*
 * Shows one notice. messageId is read from the launch extras, the WebView is set up with
 * JavaScript and a bridge object named app, and the presenter is then asked for the notice.
 * showDetail fills in the title and time and loads the HTML body into the WebView, with a script
 * that scales images to full width. When the page finishes loading, a second script makes each
 * image call the bridge, and the bridge opens ShowImagesActivity for that image URL.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.component.DaggerNoticeDetailComponent;
import com.soltefen.user.mvp.contract.NoticeDetailContract;
import com.soltefen.user.mvp.model.entity.NoticeEntity;
import com.soltefen.user.mvp.presenter.NoticeDetailPresenter;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

public class NoticeDetailActivity extends BaseActivity<NoticeDetailPresenter> implements NoticeDetailContract.View {

  @BindView(R2.id.tv_title)
  TextView tvTitle;
  @BindView(R2.id.tv_time)
  TextView tvTime;
  @BindView(R2.id.webView)
  WebView webView;

  private long messageId;

  /**
   * Puts messageId in the extras under the same key that initData reads.
   */
  public static void start(Context context, long messageId) {
    Intent intent = new Intent(context, NoticeDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putLong("messageId", messageId);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerNoticeDetailComponent.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_notice_detail;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Without extras, messageId stays 0, and the presenter is still asked for notice 0.
      messageId = extras.getLong("messageId");
    }
    // Settings and the bridge are set up before the request, so they are in place when showDetail
    // delivers content.
    initWebSettings();
    mPresenter.getNoticeDetail(messageId);
  }


  private void initWebSettings() {
    // JavaScript is needed both by the injected scripts and by their calls into the app bridge.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setBlockNetworkImage(false);
    //图片点击时页面脚本调用 app.startShowImageActivity
    webView.addJavascriptInterface(new JsBridge(), "app");
  }

  private void loadHtmlContent(String htmlContent) {
    // A null or empty body leaves the WebView as it was.
    if (TextUtils.isEmpty(htmlContent)) return;
    htmlContent = Html.fromHtml(htmlContent).toString();
    // This script runs on window load and sets every img to 100% width and auto height, so images
    // fit the view width and keep their aspect ratio.
    String css = "<script type='text/javascript'> \n" +
      "window.onload = function()\n" +
      "{var $img = document.getElementsByTagName('img');" +
      "for(var p in " + " $img){" +
      "$img[p].style.width = '100%'; " + "$img[p].style.height ='auto'" + "}}</script>";

    String baseUrl = "http://www.youwebhost.com";
    // The script is put before the body, so it is part of the loaded document.
    String htmlData = css + htmlContent;
    webView.loadDataWithBaseURL(baseUrl, htmlData, "text/html", "UTF-8", null);
    // A new client is installed on each call; its onPageFinished adds the image click handlers
    // once the page is loaded.
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageFinished(WebView view, String url) {
        //添加图片点击
        String clickScript = "("
          + "function()\n { var imgs = document.getElementsByTagName(\"img\");" +
          "for(var i = 0; i < imgs.length; i++){  imgs[i].onclick = function()\n{app.startShowImageActivity(this.src);}}}"
          + ")()";
        // Each image click calls app.startShowImageActivity with the image's src.
        view.loadUrl("javascript:" + clickScript);
        super.onPageFinished(view, url);
      }

    });

  }

  @Override
  public void showDetail(NoticeEntity noticeEntity) {
    tvTitle.setText(noticeEntity.getTitle());
    tvTime.setText(noticeEntity.getTime());
    loadHtmlContent(noticeEntity.getDetail());
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showMessage(@NonNull String message) {
    // checkNotNull throws NullPointerException for a null message before any snackbar is shown.
    checkNotNull(message);
    ArmsUtils.snackbarText(message);
  }

  @Override
  public void killMyself() {
    finish();
  }

  class JsBridge {
    @JavascriptInterface
    public void startShowImageActivity(String imageUrl) {
      // Opens the image viewer for the clicked image's src, with a fixed title.
      ShowImagesActivity.start(NoticeDetailActivity.this, "预览", imageUrl);
    }
  }
}
