package com.lanrovan.android.monitorsdk.store;

import com.lanrovan.android.monitorsdk.model.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Where monitor logs wait for upload (MLogSqliteStore keeps them in SQLite).
 */
public interface IMLogStore {
    void clear();

    /** Deletes the count oldest logs. */
    void clearOldLogByCount(int count);

    /** Deletes the logs whose fieldName column is below fieldContent (e.g. time older than). */
    void clearOldLogByField(String fieldName, String fieldContent);

    int count();

    int delete(List<MLog> logs);

    ArrayList<MLog> get(int limit);

    boolean insert(List<MLog> logs);
}
