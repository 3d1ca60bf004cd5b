/*
 * Stand-in for the Tencent X5 browser engine (com.tencent.smtt, a native engine, not rebuilt):
 * the members this app calls, run on Android's own android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

/** The cookies of web pages: the platform's cookie store. */
public class CookieManager {
    private static final CookieManager instance = new CookieManager();

    public static CookieManager getInstance() {
        return instance;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    /** Writes the cookies to storage. */
    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
