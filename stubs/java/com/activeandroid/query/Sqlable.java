package com.activeandroid.query;

/** Stand-in for ActiveAndroid: a query part that renders as SQL. */
public interface Sqlable {
    String toSql();
}
