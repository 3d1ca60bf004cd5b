/*
 * Replacement for MVPArms (com.jess.arms), which no registry serves: the members this app calls.
 */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/** Hooks that a ConfigModule adds to the Application's lifecycle. */
public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
