/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow), which no registry serves: the
 * members this app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

/** SELECT ... FROM the table that holds a model class. */
public class From {
    final Select select;
    final Class<?> table;

    From(Select select, Class<?> table) {
        this.select = select;
        this.table = table;
    }

    public Where where(SQLOperator... conditions) {
        return new Where(this, conditions);
    }

    String getQuery() {
        return "SELECT " + select.columns + " FROM " + FlowManager.getModelAdapter(table).getTableName();
    }
}
