/*
 * Turns any request failure into one short toast. handleResponseError first logs the throwable's
 * message. It then picks a text by exception type, and for HTTP errors it asks convertStatusCode,
 * which maps a few status codes and otherwise falls back to the response's own reason text.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.content.Context;

import androidx.annotation.NonNull;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 请求出错时统一提示
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(@NonNull Context context, @NonNull Throwable t) {
        LogUtils.e("Catch-Error", t.getMessage());
        String msg = "未知错误";
        // The checks run in order and the first matching type wins; any type not listed keeps the
        // default unknown-error text set just above.
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            msg = convertStatusCode((HttpException) t);
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            msg = "数据解析错误";
        }
        ToastUtils.showShort(msg);
    }

    private String convertStatusCode(HttpException httpException) {
        if (httpException.code() == 500) {
            return "服务器发生错误";
        } else if (httpException.code() == 404) {
            return "请求地址不存在";
        } else if (httpException.code() == 403) {
            return "请求被服务器拒绝";
        } else if (httpException.code() == 401) {
            return "请先登录";
        } else if (httpException.code() == 307) {
            return "请求被重定向到其他页面";
        }
        // Any other code, for example 502, shows the HTTP reason phrase carried by the exception.
        return httpException.message();
    }
}
