/*
 * Replacement for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: the
 * members this app calls.
 */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

import androidx.annotation.NonNull;

/** Told of every error that reaches an ErrorHandleSubscriber. */
public interface ResponseErrorListener {
    void handleResponseError(@NonNull Context context, @NonNull Throwable t);
}
