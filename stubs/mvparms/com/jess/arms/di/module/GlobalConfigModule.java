/*
 * Replacement for MVPArms (com.jess.arms), which no registry serves: the members this app calls.
 */
package com.jess.arms.di.module;

import androidx.annotation.NonNull;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** The options that the ConfigModules set: base URL, HTTP, Gson, image loading and error handling. */
public final class GlobalConfigModule {
    private final Builder builder;

    private GlobalConfigModule(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getBaseUrl() {
        return builder.baseUrl;
    }

    public BaseImageLoaderStrategy getLoaderStrategy() {
        return builder.loaderStrategy;
    }

    public GlobalHttpHandler getGlobalHttpHandler() {
        return builder.handler;
    }

    public ResponseErrorListener getResponseErrorListener() {
        return builder.responseErrorListener;
    }

    public AppModule.GsonConfiguration getGsonConfiguration() {
        return builder.gsonConfiguration;
    }

    public ClientModule.OkhttpConfiguration getOkhttpConfiguration() {
        return builder.okhttpConfiguration;
    }

    public RequestInterceptor.Level getPrintHttpLogLevel() {
        return builder.printHttpLogLevel;
    }

    public static final class Builder {
        private String baseUrl;
        private BaseImageLoaderStrategy loaderStrategy;
        private GlobalHttpHandler handler;
        private ResponseErrorListener responseErrorListener;
        private AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;
        /**
         * The value is kept but has no getter, so it never reaches any cache setup, unlike
         * MVPArms, which builds RxCache with it.
         */
        private ClientModule.RxCacheConfiguration rxCacheConfiguration;
        private RequestInterceptor.Level printHttpLogLevel = RequestInterceptor.Level.ALL;

        private Builder() {
        }

        /**
         * An empty or null URL is stored as given, whereas MVPArms throws at once; here the
         * failure comes later, when Retrofit.Builder.baseUrl gets it during buildAppComponent.
         */
        public Builder baseurl(@NonNull String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level printHttpLogLevel) {
            this.printHttpLogLevel = printHttpLogLevel;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
