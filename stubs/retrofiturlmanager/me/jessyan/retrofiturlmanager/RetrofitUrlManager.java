/*
 * Replacement for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which no registry serves:
 * the members this app calls.
 */
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends every request to the global domain when one is set, whatever base URL Retrofit was built
 * with. The global domain is the setting {@code backend.url} (a system property), such as
 * {@code http://127.0.0.1:8080/}; without it requests go where the app's base URL says.
 */
public final class RetrofitUrlManager {
    public static final String GLOBAL_DOMAIN_SETTING = "backend.url";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    private Request processRequest(Request request) {
        String setting = System.getProperty(GLOBAL_DOMAIN_SETTING);
        HttpUrl domain = setting == null ? null : HttpUrl.parse(setting);
        if (domain == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
