/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow), which no registry serves: the
 * members this app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition of a WHERE clause. */
public interface SQLOperator {
    /** Writes the condition with a ? for each value, and adds the values to args in that order. */
    void appendConditionToQuery(StringBuilder queryBuilder, List<Object> args);
}
