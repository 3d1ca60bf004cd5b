/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow), which no registry serves: the
 * members this app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** A query with its conditions (joined by AND); their values go to the database as parameters. */
public class Where {
    private final String query;
    private final List<Object> args = new ArrayList<>();

    Where(From from, SQLOperator... conditions) {
        StringBuilder sql = new StringBuilder();
        for (SQLOperator condition : conditions) {
            sql.append(sql.length() == 0 ? "" : " AND ");
            condition.appendConditionToQuery(sql, args);
        }
        query = from.getQuery() + (sql.length() == 0 ? "" : " WHERE " + sql);
    }

    /** True when the query's first column is above zero, as a COUNT is when rows match. */
    public boolean hasData(DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(query);
        try {
            for (int i = 0; i < args.size(); i++) {
                Object value = args.get(i);
                if (value == null) {
                    statement.bindNull(i + 1);
                } else if (value instanceof Number) {
                    statement.bindLong(i + 1, ((Number) value).longValue());
                } else {
                    statement.bindString(i + 1, value.toString());
                }
            }
            return statement.simpleQueryForLong() > 0;
        } finally {
            statement.close();
        }
    }
}
