/*
 * Stand-in for the Tencent X5 browser engine (com.tencent.smtt, a native engine, not rebuilt):
 * the members this app calls, run on Android's own android.webkit.WebView.
 */
package com.tencent.smtt.export.external.interfaces;

/** A certificate error met by a page load; nothing in the app reads it. */
public interface SslError {
}
