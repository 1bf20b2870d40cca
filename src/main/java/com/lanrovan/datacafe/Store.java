package com.lanrovan.datacafe;

/**
 * One config value: fetch asks the server (and keeps the answer), getCached reads the kept one.
 */
public interface Store<T> {
    void fetch(Callback<T> callback);

    T getCached();
}
