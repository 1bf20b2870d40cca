/*
 * Moves one forum into a chosen slot of the user's saved plate list and saves the new navigation.
 * ReorderPlatesListener receives the full plate list, reads forumId and order from its task,
 * renumbers the saved plates and hands them to its client; LogListener only logs responses and
 * errors.
 */
package com.jalvotra.caimibbssdk.network;

import android.util.Log;

import com.android.volley.Response.Listener;
import com.jalvotra.caimibbssdk.data.BBSForumData;
import com.jalvotra.caimibbssdk.data.BBSPlates;
import com.jalvotra.caimibbssdk.data.JsonObj;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.Collections;

public final class BBSPreOrderTask {

    static final String TAG = BBSPreOrderTask.class.getSimpleName();

     /**
      * Forum to move and the wanted display order, both read by ReorderPlatesListener.
      */
     int forumId;
     int order;

    private static class LogListener extends WacErrorListener implements Listener<JsonObj> {

        private LogListener() {
        }

        @Override
        public void onResponse(JsonObj response) {
            logResponse(response);
        }

        @Override
        public void onErrorResponse(WacError error) {
            Log.e(TAG, error.toString());
        }

        public void logResponse(JsonObj response) {
            Log.d(TAG, response.toString());
        }
    }

    /**
     * 把指定版块移到目标位置，再保存导航
     */
    static class ReorderPlatesListener implements Listener<BBSPlates> {

        BBSRemoteClient client;
        BBSPreOrderTask task;

        @Override
        public void onResponse(BBSPlates response) {
            reorderPlates(response);
        }

        public void reorderPlates(BBSPlates response) {
            ArrayList<BBSForumData> plates = response.getForums();
            ArrayList<BBSForumData> myBooks = new ArrayList<>();
            BBSForumData target = null;
            String fid = String.valueOf(task.forumId);
            boolean ismybook = false;
            for (BBSForumData plate : plates) {
                if (plate.isMyBook) {
                    myBooks.add(plate);
                }
                // If the forum is already saved at the wanted order, nothing changes and nothing
                // is saved.
                if (fid.equals(plate.fid)) {
                    target = plate;
                    if (plate.isMyBook && plate.displayOrder == task.order) {
                        return;
                    }
                    ismybook = plate.isMyBook;
                }
            }
            // An unknown forum id also leaves everything unchanged.
            if (target == null) {
                return;
            }
            int order = task.order;
            // The size is taken before an unsaved target is added, so with five saved plates an
            // order of 6 falls back to 3, as does any order below 3.
            if (order < 3 || order > myBooks.size()) {
                order = 3;
            }
            target.displayOrder = order;
            if (!ismybook) {
                // 收藏的
                myBooks.add(target);
            }
            // 小的在前
            Collections.sort(myBooks);
            int count = myBooks.size();
            // Every other plate at or past the new order moves up one: with orders 1 to 5 and the
            // target set to 4, the old 4 and 5 become 5 and 6.
            for (int i = 0; i < count; i++) {
                BBSForumData f = myBooks.get(i);
                if (f.displayOrder < order || fid.equals(f.fid)) {
                    continue;
                }
                f.displayOrder += 1;
            }
            // 小的在前
            Collections.sort(myBooks);
            client.saveNav(myBooks, null, null);
        }
    }
}
