/*
 * Stores user actions in TBL_USERLOG and hands them out as JSON in two steps. getActionJson reads
 * every row and records its id in pendingIds, and clearActions later deletes exactly those ids, so
 * rows saved between the two calls stay for the next round. The static helpers join ids for SQL
 * and turn a small ordered parameter map into JSON.
 */
package com.quarevan.financial.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseIntArray;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.quarevan.financial.Frame;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserActionLog {
    private static UserActionLog _this;
    /**
     * Ids read by the last getActionJson; shared by all callers and emptied only by clearActions.
     */
    private static final SparseIntArray pendingIds = new SparseIntArray();
    public static Gson gson = new Gson();

    public static UserActionLog getInstance() {
        if(_this == null) {
            _this = new UserActionLog();
        }

        return _this;
    }

    public void saveAction(int actionType) {
        this.saveAction(actionType, "");
    }

    public void saveAction(int actionType, int threadId) {
        this.saveAction(actionType, String.valueOf(threadId));
    }

    public void saveAction(int actionType, String msg) {
        Frame.logDebug("UserActionLog", "onSave：" + actionType + "," + msg);
        // Stored in whole seconds, which getActionJson reads back as an int.
        Long time = Long.valueOf(System.currentTimeMillis() / 1000L);
        SQLiteDatabase db = Frame.getInstance().getDatabase();
        db.execSQL("insert into TBL_USERLOG(type,msg,time)values(?,?,?)", new Object[]{actionType, msg, time});
    }

    public JSONObject getActionJson() {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        SQLiteDatabase db = Frame.getInstance().getDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("select * from TBL_USERLOG ", (String[])null);
            // An empty table gives null, not an object with an empty array.
            if(cursor == null || !cursor.moveToFirst()) {
                return null;
            }

            do {
                JSONObject item = new JSONObject();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                pendingIds.put(id, id);
                item.put("fg", cursor.getInt(cursor.getColumnIndex("type")));
                item.put("fh", cursor.getString(cursor.getColumnIndex("msg")));
                item.put("ap", cursor.getInt(cursor.getColumnIndex("time")));
                array.put(item);
            } while(cursor.moveToNext());

            // Result shape: {"ff":[{"fg":type,"fh":msg,"ap":seconds},...]}. If an exception stops
            // the read, the object is returned without ff, while the ids read so far stay in
            // pendingIds.
            json.put("ff", array);
        } catch (Exception e) {
            Frame.logException(e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        Frame.logDebug("UserActionLog", "getUserActionJson: " + json);
        return json;
    }

    public void clearActions() {
        Frame.logDebug("UserActionLog", "onClear");
        SQLiteDatabase db = Frame.getInstance().getDatabase();
        // When pendingIds is empty, joinIds returns null and the statement becomes in (null),
        // which matches no row, so nothing is deleted.
        db.execSQL("delete from TBL_USERLOG where id in (" + joinIds(pendingIds) + ")");
        pendingIds.clear();
    }

    /**
     * Joins keys with commas in ascending order, since SparseIntArray keeps its keys sorted: ids 7
     * and 3 give "3,7". Returns null for null or empty input.
     */
    public static String joinIds(SparseIntArray ids) {
        String joined = null;
        StringBuilder sb;
        if(ids != null && ids.size() > 0) {
            sb = new StringBuilder();

            for(int pos = 0; pos < ids.size(); ++pos) {
                if(sb.length() > 0) {
                    sb.append(",");
                }

                sb.append(ids.keyAt(pos));
            }

            joined = sb.toString();
        }

        return joined;
    }

    public static Map<String, String> buildParams(String url, int threadId) {
        // LinkedTreeMap keeps insertion order, so ThreadUrl comes before ThreadposId in the JSON.
        LinkedTreeMap<String, String> params = new LinkedTreeMap<>();
        params.put("ThreadUrl", url);
        params.put("ThreadposId", "" + threadId);
        return params;
    }

    /**
     * Example: url a and thread 5 give {"ThreadUrl":"a","ThreadposId":"5"}; a serialization
     * failure yields the empty string.
     */
    public static String toJsonParams(String url, int threadId) {
        String json = "";

        try {
            json = gson.toJson(buildParams(url, threadId), LinkedTreeMap.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }
}
