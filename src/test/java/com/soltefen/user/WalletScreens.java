package com.soltefen.user;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.StandIn;
import com.soltefen.backend.Store;
import com.soltefen.user.mvp.ui.fragment.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app started from its launcher with the stand-in's member signed in, and the steps a user takes on the wallet screens. */
final class WalletScreens {
    final Store store = StandIn.signIn().store();
    final Main1Activity main = Screens.startApp();

    /** Opens the screen at the route, as ArmsRouter does from the main screen. */
    <T extends Activity> T route(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(main);
        return next(main);
    }

    /** The screen that the given one (or the app) started last, brought up and settled. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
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

    /** Taps the view (with ButterKnife's debounce lifted) and runs what the tap posted. */
    static void click(View view) {
        Screens.click(view);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> T fromMyTab(int id) {
        return fromMyTab(main, id);
    }

    /** Taps the view on the main screen's My tab and brings up the screen it opens. */
    static <T extends Activity> T fromMyTab(Main1Activity main, int id) {
        MyFragment my = Screens.openTab(main, 3, "/user/MyFragment");
        StandIn.await(() -> ((TextView) my.getView().findViewById(R.id.tv_nickname)).length() > 0);
        click(my.getView().findViewById(id));
        return next(main);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at the position of the screen's list. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the last toast (ToastUtils posts it a moment later, into its own view). */
    static String toast() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return texts(toast.getView());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
