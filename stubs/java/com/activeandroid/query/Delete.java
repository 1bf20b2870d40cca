package com.activeandroid.query;

/** Stand-in for ActiveAndroid: DELETE FROM a model's table. */
public final class Delete implements Sqlable {
    public From from(Class<?> table) {
        return new From(table, this);
    }

    @Override
    public String toSql() {
        return "DELETE ";
    }
}
