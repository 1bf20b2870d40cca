package com.lanrovan.android.bbs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** What the forum tests share: waiting on the stand-in backend, and reading a list's rows. */
public final class ForumTestSupport {
    private ForumTestSupport() {
    }

    /** Runs the main looper (and its clock, 50 ms a turn) until done holds, at most 30 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Scrolls the list to its end and, as a user does while a page is not yet asked for (another
     * load still running), scrolls it a little up and down again each turn until done holds.
     */
    public static void scrollToEndUntil(RecyclerView list, Callable<Boolean> done) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> {
            if (done.call()) {
                return true;
            }
            list.scrollBy(0, -1);
            list.scrollBy(0, 1);
            return false;
        });
    }

    /** The text of every row the list holds, bound as the list binds them. */
    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            TextView text = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.bbs_footer_text);
            texts.add(text == null ? "" : text.getText().toString());
        }
        return texts;
    }

    /** Every text under view, in order, space-separated. */
    public static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(out.length() == 0 ? "" : " ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The rows of an answer page's list (the last list in its recycler_view_parent), as texts. */
    public static List<String> answerPageRows(Activity page) {
        ViewGroup parent = (ViewGroup) page.findViewById(R.id.recycler_view_parent);
        List<String> rows = new ArrayList<String>();
        if (parent.getChildCount() == 0) {
            return rows;
        }
        RecyclerView list = (RecyclerView) parent.getChildAt(parent.getChildCount() - 1);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder text = new StringBuilder();
            texts(holder.itemView, text);
            rows.add(text.toString().trim());
        }
        return rows;
    }
}
