package com.soltefen.user;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.StandIn;
import com.soltefen.backend.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The app started from its launcher with the stand-in's member signed in, and the steps a user takes on the wallet screens. */
final class WalletScreens {
    final Store store = StandIn.signIn().store();
    final Main1Activity main = Robolectric.buildActivity(Main1Activity.class,
            RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()))
            .setup().get();

    /** Opens the screen at the route, as ArmsRouter does from the main screen. */
    <T extends Activity> T route(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(main);
        return next(main);
    }

    /** The screen that the given one (or the app) started last, brought up and settled. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen started", intent);
        try {
            T activity = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            StandIn.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        StandIn.settle();
        return activity;
    }

    static void click(View view) {
        view.performClick();
        StandIn.settle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row at the position of the screen's list. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
