package com.soltefen.shop;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltefen.app.Main1Activity;
import com.soltefen.app.StandIn;
import com.soltefen.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test support for the shop screens: the app from its start, the screens it opens, the lists they show. */
final class Shop {
    static BackendServer backend;

    private Shop() {
    }

    /** Signs the stand-in's member in and starts the main screen from the launcher, on the given tab. */
    static Main1Activity start(int tab) {
        backend = StandIn.signIn();
        try {   // ButterKnife lifts its click debounce by a main-looper task, which Robolectric drops between tests
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.soltefen.app", Main1Activity.class.getName());
        Main1Activity main = Robolectric.buildActivity(Main1Activity.class, launcher).setup().get();
        TabLayout tabs = main.findViewById(com.soltefen.app.R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (Integer.valueOf(tab).equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        settle();
        return main;
    }

    /** The fragment the main screen shows now. */
    static Fragment shown(Main1Activity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The screen that {@code from} started last, created and shown. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent;
        do {
            intent = Shadows.shadowOf(from).getNextStartedActivity();
            assertNotNull(screen.getSimpleName() + " was not started", intent);
        } while (!screen.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper (layout frames included) until the condition holds. */
    static void await(BooleanSupplier condition) {
        StandIn.await(() -> {
            settle();
            return condition.getAsBoolean();
        });
    }

    static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The text of the last toast shown. */
    static String toast() {
        settle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        String text = texts(toast.getView());
        return text.substring(0, Math.max(0, text.length() - 1));
    }

    /** The content of the popup shown last, or null. */
    static View popup() {
        android.widget.PopupWindow popup = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }

    static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps a row of a list (laid out first), or a child view of that row. */
    static void tap(View root, int listId, int position, int childId) {
        RecyclerView list = root.findViewById(listId);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        (childId == 0 ? holder.itemView : holder.itemView.findViewById(childId)).performClick();
        settle();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Every text shown under the view, joined. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof RecyclerView) {
            layout((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
