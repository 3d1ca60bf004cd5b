/*
 * Stand-in for the Tencent X5 browser engine (com.tencent.smtt, a native engine, not rebuilt):
 * the members this app calls, run on Android's own android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;

/** Browser-side events of a WebView: file choosing, progress, title. */
public class WebChromeClient {
    /** What the page's file input asks for; nothing in the app reads it. */
    public static class FileChooserParams {
    }

    /** False: the client does not handle the file input, and the callback is not kept. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
