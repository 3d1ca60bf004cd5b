package com.soltefen.app;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.soltefen.backend.BackendServer;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** Test support: the back-end stand-in, the signed-in member, and waiting for answers. */
public final class StandIn {
    private StandIn() {
    }

    /**
     * Starts the back-end stand-in (once per JVM), points the app at it through the
     * {@code backend.url} setting, and signs its member in as the login module does: the token
     * under share_data/token and the user through LoginUtils. The stand-in starts each test from
     * its seeded state.
     */
    public static BackendServer signIn() {
        BackendServer backend = BackendServer.start();
        backend.store().reset();
        System.setProperty(RetrofitUrlManager.GLOBAL_DOMAIN_SETTING, backend.url());
        SPUtils.getInstance("share_data").put("token", backend.store().member().get("token").getAsString());
        // where uploaded files are served (ToolModel and ImageLoader put keys after it)
        SPUtils.getInstance("share_data").put("qiniu_url", backend.url() + "attachment");
        LoginUtils.getInstance().setUserInfo(new Gson().fromJson(backend.store().member(), UserInfo.class));
        return backend;
    }

    /** Runs the main looper until the stand-in has had no call for half a second (the screen's answers have arrived). */
    public static void settle() {
        BackendServer backend = BackendServer.start();
        long start = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - start > 500 && backend.idleMillis() > 500);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the image view shows a picture loaded from the stand-in, not one of the app's own (placeholder, error picture). */
    public static void awaitPicture(ImageView view) {
        await(() -> {
            Drawable shown = view.getDrawable();
            if (shown instanceof LayerDrawable) {   // cross-faded in: the loaded picture is the last layer
                shown = ((LayerDrawable) shown).getDrawable(((LayerDrawable) shown).getNumberOfLayers() - 1);
            }
            return shown instanceof BitmapDrawable && Shadows.shadowOf(shown).getCreatedFromResId() == -1;
        });
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads), or fails after 30 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
