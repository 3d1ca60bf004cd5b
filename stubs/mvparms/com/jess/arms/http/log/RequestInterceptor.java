/*
 * Replacement for MVPArms (com.jess.arms), which no registry serves: the members this app calls.
 */
package com.jess.arms.http.log;

import android.util.Log;

import androidx.annotation.NonNull;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Hands each request and response to the {@link GlobalHttpHandler} and logs them at the chosen level. */
public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";
    private final GlobalHttpHandler mHandler;
    private final Level printLevel;

    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    public RequestInterceptor(GlobalHttpHandler handler, Level printLevel) {
        this.mHandler = handler;
        this.printLevel = printLevel;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        if (printLevel == Level.REQUEST || printLevel == Level.ALL) {
            // One Log.d line with only the method and URL is written, whereas MVPArms prints the
            // request and response in full through its own printer.
            Log.d(TAG, request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);
        String body = null;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            body = response.peekBody(Long.MAX_VALUE).string();
        }
        if (printLevel == Level.RESPONSE || printLevel == Level.ALL) {
            Log.d(TAG, response.code() + " " + request.url() + " " + body);
        }
        if (mHandler != null) {
            return mHandler.onHttpResultResponse(body, chain, response);
        }
        return response;
    }
}
