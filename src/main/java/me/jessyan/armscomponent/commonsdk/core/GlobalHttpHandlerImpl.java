/*
 * Hooks that the framework's HTTP interceptor calls around each exchange, and both pass their
 * input straight through. onHttpRequestBefore hands back the same Request, so the call goes out
 * unchanged. onHttpResultResponse returns the same Response without looking at the body text it is
 * given.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在请求发出前和结果返回后统一处理; 现在请求和结果都原样通过, token 由 TokenInterceptor 添加
 */
public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private final Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        // Returning the original object leaves the response body untouched for whoever reads it
        // next; any replacement Response returned here is what callers would receive.
        return response;
    }

    @NonNull
    @Override
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        return request;
    }
}
