/*
 * Configures the app-wide Arms framework. applyOptions sets the base URL, HTTP handlers, JSON and
 * cache options and the OkHttp interceptors. The inject methods add lifecycle callbacks for the
 * application, activities and fragments, and the application callback's onCreate runs startup in a
 * fixed order: utilities, routing, login, ads, database, then RxJava error handling. The framework
 * calls these ConfigModule methods itself.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.image.loader.GlideImageLoaderStrategy;
import me.jessyan.armscomponent.commonsdk.interceptor.TokenInterceptor;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

/**
 * app 配置类
 */
public class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

        // Level NONE turns off the framework's printing of request and response logs.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        builder.baseurl("http://server.example/app/")
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                .responseErrorListener(new ResponseErrorListenerImpl())
                .gsonConfiguration(GlobalConfiguration::configureGson)
                .okhttpConfiguration(new ClientModule.OkhttpConfiguration() {
                    @Override
                    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
                        // Added before the URL manager's interceptor, so it runs first and every
                        // request from this client carries the token header.
                        builder.addInterceptor(new TokenInterceptor());
                        // Hooks retrofit-url-manager into this client so the base URL can be
                        // swapped at runtime.
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                .rxCacheConfiguration(GlobalConfiguration::configureRxCache);
    }

    private static void configureGson(Context context, GsonBuilder builder) {
        // serializeNulls writes null fields as JSON null instead of dropping them. Complex map key
        // serialization writes maps with object keys as arrays of key-value pairs instead of using
        // each key's toString.
        builder
                .serializeNulls();//支持序列化null的参数
        builder.enableComplexMapKeySerialization();

    }

    private static io.rx_cache2.internal.RxCache configureRxCache(Context context, io.rx_cache2.internal.RxCache.Builder builder) {
        // When the data loader fails, cached entries are returned even if they have expired.
        builder.useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }


    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecycles() {
            @Override
            public void onCreate(@NonNull Application application) {
                // Runs first because SPUtils and LogUtils, used by TokenInterceptor and the Rx
                // error handler, need the application registered here.
                Utils.init(application);
                AppInitializer.init(application);
                ARouter.init(application);
                LoginUtils.init(application);
                initAdSdks(application);
                FlowManager.init(application);   // dbflow
                // Registers the generated database holder after FlowManager.init has set up the
                // manager.
                FlowManager.initModule(GeneratedDatabaseHolder.class);		// dbflow
                // Set last, so errors that go undelivered before this point fall back to RxJava's
                // default, which hands them to the thread's uncaught exception handler.
                setRxJavaErrorHandler();
            }

            @Override
            public void attachBaseContext(@NonNull Context context) {

            }

            @Override
            public void onTerminate(@NonNull Application application) {

            }
        });
    }

    /**
     * Initializes the three ad SDKs in sequence, then lets the Baidu SDK read the device ID.
     */
    public static void initAdSdks(Context context) {
        // 优量汇初始化sdk
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID");
        initKsAd(context);
        initBaiduAd(context);
        // 设置百度广告是否获取设备id
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
    }

    public static void initKsAd(Context context) {
        // 快手广告
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName("示例应用") // 项目名
                .showNotification(true)
                .debug(false)
                .build());
    }

    public static void initBaiduAd(Context context) {
        // 百度广告
        new BDAdConfig.Builder()
                .setAppName("示例应用")
                .setAppsid("YOUR_BAIDU_APP_SID")
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .build(context)
                .init();
    }

    // 全局处理 RxJava 中未被订阅者处理的异常
    private void setRxJavaErrorHandler() {
        // Replaces any handler set earlier. handleRxError logs and does not rethrow, so an
        // undeliverable error no longer crashes the app.
        RxJavaPlugins.setErrorHandler((e) -> handleRxError(e));
    }

    private static void handleRxError(Throwable e) throws Exception {
        e.printStackTrace();
        LogUtils.e("MyApplication", "MyApplication setRxJavaErrorHandler " + e.getMessage());
    }


    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }
}
