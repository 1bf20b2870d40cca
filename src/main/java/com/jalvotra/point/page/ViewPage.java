package com.jalvotra.point.page;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Page-view points: a page (a fragment, or a page name) is marked when it shows, and the time it
 * stayed is logged when it goes.
 */
public class ViewPage {
    private static final String TAG = "ViewPage";
    private static final Map<String, Long> shownAt = new HashMap<String, Long>();

    private static String nameOf(Object page) {
        return page instanceof String ? (String) page : page.getClass().getName();
    }

    public static synchronized void onPageResume(Object page) {
        shownAt.put(nameOf(page), System.currentTimeMillis());
    }

    /** A page named by the React side shows (as onPageResume) and goes (as onPagePause). */
    public static void onPageStart(String page) {
        onPageResume(page);
    }

    public static void onPageEnd(String page) {
        onPagePause(page);
    }

    /** The page went out of sight: the same as a pause. */
    public static void onPageStop(Object page) {
        onPagePause(page);
    }

    public static synchronized void onPagePause(Object page) {
        Long start = shownAt.remove(nameOf(page));
        if (start != null) {
            Log.i(TAG, nameOf(page) + " shown " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
