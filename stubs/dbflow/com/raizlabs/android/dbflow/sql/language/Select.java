/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow), which no registry serves: the
 * members this app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

/** The SELECT part of a query: what it returns. */
public class Select {
    final String columns;

    Select(String columns) {
        this.columns = columns;
    }

    public From from(Class<?> table) {
        return new From(this, table);
    }
}
