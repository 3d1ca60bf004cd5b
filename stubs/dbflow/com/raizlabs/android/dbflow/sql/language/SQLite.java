/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow), which no registry serves: the
 * members this app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Starts a query: SELECT COUNT(...). */
public final class SQLite {
    private SQLite() {
    }

    /** With no property, counts rows (COUNT(*)); otherwise the non-NULL values of the columns given. */
    public static Select selectCountOf(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ", ").append(property.getQuery());
        }
        return new Select("COUNT(" + (columns.length() == 0 ? "*" : columns) + ")");
    }
}
