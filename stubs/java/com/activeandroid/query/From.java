package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ActiveAndroid: the FROM/WHERE/ORDER BY part of a select or delete, and its run. */
public final class From implements Sqlable {
    private final Class<?> type;
    private final Sqlable head;
    private String where;
    private String orderBy;
    private final List<Object> args = new ArrayList<Object>();

    From(Class<?> type, Sqlable head) {
        this.type = type;
        this.head = head;
    }

    public From where(String clause, Object... args) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        for (Object a : args) {
            this.args.add(a);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder(head.toSql()).append("FROM ").append(TableInfo.tableName(type));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && head instanceof Select) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return sql.toString();
    }

    /** A select returns its rows; a delete runs and returns null. */
    public <T extends Model> List<T> execute() {
        if (head instanceof Select) {
            return Queries.select(type, toSql(), args);
        }
        Queries.exec(toSql(), args);
        return null;
    }

    /** The first row of a select, or null. */
    public <T extends Model> T executeSingle() {
        List<T> rows = execute();
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    /** Number of rows the select matches. */
    public int count() {
        String sql = toSql().replaceFirst("^SELECT \\* ", "SELECT COUNT(*) ");
        return Queries.count(sql, args);
    }
}
