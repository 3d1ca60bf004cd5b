/*
 * Replacement for DBFlow 4.x (com.raizlabs.android.dbflow), which no registry serves: the
 * members this app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND, in parentheses. */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder queryBuilder, List<Object> args) {
        queryBuilder.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            queryBuilder.append(i == 0 ? "" : " AND ");
            conditions.get(i).appendConditionToQuery(queryBuilder, args);
        }
        queryBuilder.append(')');
    }
}
