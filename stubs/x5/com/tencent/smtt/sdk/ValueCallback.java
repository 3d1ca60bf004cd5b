/*
 * Stand-in for the Tencent X5 browser engine (com.tencent.smtt, a native engine, not rebuilt):
 * the members this app calls, run on Android's own android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

/** Receives a value the browser hands back (the files chosen for a page). */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
