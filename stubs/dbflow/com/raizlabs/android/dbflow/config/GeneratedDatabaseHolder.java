/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow): stands for the holder that DBFlow's
 * annotation processor generates for the app's module.
 */
package com.raizlabs.android.dbflow.config;

public final class GeneratedDatabaseHolder extends DatabaseHolder {
}
