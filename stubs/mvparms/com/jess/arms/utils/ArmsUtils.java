/*
 * Replacement for MVPArms (com.jess.arms), which no registry serves: the members this app calls.
 */
package com.jess.arms.utils;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static void startActivity(Class<?> activityClass) {
        AppManager.getAppManager().startActivity(activityClass);
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }

    public static void snackbarText(String text) {
        AppManager.getAppManager().showSnackbar(text);
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        Preconditions.checkNotNull(context);
        // When the application context is not App, this stub throws ClassCastException; MVPArms
        // checks first and throws IllegalStateException naming both classes.
        return ((App) context.getApplicationContext()).getAppComponent();
    }
}
