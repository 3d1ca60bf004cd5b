/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow), which no registry serves: the
 * members this app calls.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/** Holds the app's context and, from the modules it loaded, the database of each table. */
public final class FlowManager {
    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

    private FlowManager() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** Loads a module: its holder names the database of each of its tables. */
    public static void initModule(Class<? extends DatabaseHolder> generatedClassName) {
        try {
            databaseForTable.putAll(generatedClassName.getDeclaredConstructor().newInstance().databaseForTable);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the database module " + generatedClassName.getName(), e);
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init() was not called");
        }
        return context;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = databaseForTable.get(table);
        if (database == null) {
            throw new IllegalArgumentException("No database holds the table " + table.getName()
                    + "; was FlowManager.initModule() called?");
        }
        return database;
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }
}
