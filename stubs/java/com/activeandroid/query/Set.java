package com.activeandroid.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for ActiveAndroid: the SET/WHERE part of an update, and its run. */
public final class Set implements Sqlable {
    private final Update update;
    private final String set;
    private String where;
    private final List<Object> args = new ArrayList<Object>();

    Set(Update update, String set, Object[] args) {
        this.update = update;
        this.set = set;
        this.args.addAll(Arrays.asList(args));
    }

    public Set where(String where, Object... args) {
        this.where = where;
        this.args.addAll(Arrays.asList(args));
        return this;
    }

    @Override
    public String toSql() {
        return update.toSql() + "SET " + set + (where != null ? " WHERE " + where : "");
    }

    public void execute() {
        Queries.exec(toSql(), args);
    }
}
