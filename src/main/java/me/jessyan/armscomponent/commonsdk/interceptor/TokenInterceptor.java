/*
 * An OkHttp interceptor that adds the saved login token to every outgoing request as the
 * X-Csrf-Token header.
 */
package me.jessyan.armscomponent.commonsdk.interceptor;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is read fresh on each request, so saving or clearing it takes effect on the
        // next call.
        String token = SPUtils.getInstance("share_data").getString("token");

        Request originalRequest = chain.request();

        // addHeader appends and rejects null values, so a missing token goes out as an empty
        // string.
        Request request = originalRequest.newBuilder()
                .addHeader("X-Csrf-Token", TextUtils.isEmpty(token) ? "" : token)
                .build();

        return chain.proceed(request);
    }
}
