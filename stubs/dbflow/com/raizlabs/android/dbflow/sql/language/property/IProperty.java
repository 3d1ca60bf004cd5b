/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow), which no registry serves: the
 * members this app calls.
 */
package com.raizlabs.android.dbflow.sql.language.property;

/** A column of a table. */
public interface IProperty {
    /** The column's name as written in SQL. */
    String getQuery();
}
