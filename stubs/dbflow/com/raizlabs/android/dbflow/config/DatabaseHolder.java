/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow), which no registry serves: the
 * members this app calls.
 */
package com.raizlabs.android.dbflow.config;

/** A module's databases, which FlowManager loads through initModule. */
public abstract class DatabaseHolder {
}
