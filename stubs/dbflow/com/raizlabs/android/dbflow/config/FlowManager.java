/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow), which no registry serves: the
 * members this app calls.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/** Holds the app's context and the database modules that it loaded. */
public final class FlowManager {
    private static Context context;
    private static final Set<Class<? extends DatabaseHolder>> loadedModules = new LinkedHashSet<>();

    private FlowManager() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void initModule(Class<? extends DatabaseHolder> generatedClassName) {
        loadedModules.add(generatedClassName);
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init() was not called");
        }
        return context;
    }
}
