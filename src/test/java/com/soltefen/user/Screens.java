package com.soltefen.user;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.StandIn;
import com.soltefen.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


/** Test support for the home / My / profile screens: the app from its launcher, its tabs, taps and popups. */
final class Screens {
    private Screens() {
    }

    static JsonObject member() {
        return BackendServer.start().store().member();
    }

    /** The main screen from the launcher. */
    static Main1Activity startApp() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Main1Activity.class, launcher).setup().get();
    }

    /** Taps the main screen's tab for the page at index and answers that page. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T openTab(Main1Activity main, int index, String path) {
        TabLayout tabs = main.findViewById(com.soltefen.app.R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (Integer.valueOf(index).equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentByTag(path) != null);
        return (T) main.getSupportFragmentManager().findFragmentByTag(path);
    }

    /** The next screen the app started (or null). */
    static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Taps the view. ButterKnife's debounce is lifted by a task posted to the main looper, which
     * Robolectric drops between tests, so it is lifted here as that task would (before the tap, and
     * after it so that no later test finds taps shut).
     */
    static void click(android.view.View view) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        liftDebounce();
        view.performClick();
        liftDebounce();
    }

    private static void liftDebounce() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The popup window the app showed last (or null). */
    static android.widget.PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Starts the activity the intent names, as the system would. */
    static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
