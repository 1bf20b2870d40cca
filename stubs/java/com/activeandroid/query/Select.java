package com.activeandroid.query;

/** Stand-in for ActiveAndroid: SELECT * FROM a model's table. */
public final class Select implements Sqlable {
    public From from(Class<?> table) {
        return new From(table, this);
    }

    @Override
    public String toSql() {
        return "SELECT * ";
    }
}
