/*
 * Checks that the launcher entry resolves to Main1Activity and that, with the member signed in,
 * the started screen shows the five tab titles and the first seeded goods title. collectTexts
 * walks the view tree into a list of visible, non-empty texts, which the test prints and then
 * matches.
 */
package com.soltefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.soltefen.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the app from its launcher, as a user would, and prints what the main screen shows: its tabs and the seeded goods. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsMainScreen() {
        // The member must be signed in and the back end running before the activity is built, so
        // that the screen's first calls are answered.
        App app = (App) RuntimeEnvironment.getApplication();
        BackendServer backend = StandIn.signIn();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", launcher);
        assertEquals(Main1Activity.class.getName(), launcher.getComponent().getClassName());

        // setup() runs create, start and resume and makes the window visible, which the isShown
        // assertion depends on.
        ActivityController<Main1Activity> controller = Robolectric.buildActivity(Main1Activity.class, launcher).setup();
        Main1Activity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertNotNull(tabs);
        assertTrue(activity.getWindow().getDecorView().isShown());
        // Waits for the screen's calls to be answered, so that fetched goods titles are in the
        // tree before it is read.
        StandIn.settle();

        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Main screen " + activity.getClass().getSimpleName() + " shows: " + texts);
        // The tab titles must be the last five texts in walk order: with 20 texts collected,
        // subList(15, 20) is compared.
        assertEquals(Arrays.asList("首页", "优选", "购物车", "我的", "交友"), texts.subList(texts.size() - 5, texts.size()));
        // The title comes from the store's first goods record, so the check follows the seed data
        // rather than a fixed string.
        String seededGoods = backend.store().list("goods").get(0).getAsJsonObject().get("title").getAsString();
        assertTrue(seededGoods + " not shown", texts.contains(seededGoods));
    }

    /**
     * Pre-order walk: a view that is INVISIBLE or GONE drops its whole subtree, and TextViews with
     * empty text add nothing.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
