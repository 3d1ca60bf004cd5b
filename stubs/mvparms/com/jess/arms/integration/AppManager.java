/*
 * Replacement for MVPArms (com.jess.arms), which no registry serves: the members this app calls.
 */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;

/** Follows the screen in front, so that a screen can be started or a snackbar shown from anywhere. */
public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager INSTANCE = new AppManager();
    private Application mApplication;
    /**
     * Only the latest screen is kept, not the list of open screens that MVPArms keeps, so once
     * that screen is destroyed this stays null until another is created or resumed.
     */
    private Activity mCurrentActivity;

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void startActivity(Intent intent) {
        Context context = mCurrentActivity != null ? mCurrentActivity : mApplication;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startActivity(Class<?> activityClass) {
        Context context = mCurrentActivity != null ? mCurrentActivity : mApplication;
        startActivity(new Intent(context, activityClass));
    }

    public void showSnackbar(String message) {
        if (mCurrentActivity == null) {
            return;
        }
        View view = mCurrentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mApplication = activity.getApplication();
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
