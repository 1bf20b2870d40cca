package com.activeandroid.query;

import com.activeandroid.TableInfo;

/** Stand-in for ActiveAndroid: UPDATE a model's table. */
public final class Update implements Sqlable {
    private final Class<?> type;

    public Update(Class<?> table) {
        this.type = table;
    }

    public Set set(String set, Object... args) {
        return new Set(this, set, args);
    }

    @Override
    public String toSql() {
        return "UPDATE " + TableInfo.tableName(type) + " ";
    }
}
