/*
 * Stand-in for the Tencent X5 browser engine (com.tencent.smtt, a native engine, not rebuilt):
 * the members this app calls, run on Android's own android.webkit.WebView.
 */
package com.tencent.smtt.export.external.interfaces;

/** Decides a page load that met a certificate error. */
public interface SslErrorHandler {
    /** Stops the load. */
    void cancel();
}
