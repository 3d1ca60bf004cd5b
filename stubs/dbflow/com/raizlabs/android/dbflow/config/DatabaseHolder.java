/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow), which no registry serves: the
 * members this app calls.
 */
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

/** A module's databases, which FlowManager loads through initModule. */
public abstract class DatabaseHolder {
    final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

    /** Registers the database and every table (model class) whose adapter it holds. */
    protected void putDatabaseForTable(DatabaseDefinition database) {
        for (Class<?> table : database.getModelClasses()) {
            databaseForTable.put(table, database);
        }
    }
}
