/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow): stands for the holder that DBFlow's
 * annotation processor generates for the app's module. It registers the app database and the
 * adapter of each of its tables.
 */
package com.raizlabs.android.dbflow.config;

import me.jessyan.armscomponent.commonsdk.entity.UserBeanAdapter;

public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        DatabaseDefinition appDatabase = new DatabaseDefinition("AppDatabase", 1);
        appDatabase.addModelAdapter(new UserBeanAdapter(appDatabase));
        putDatabaseForTable(appDatabase);
    }
}
