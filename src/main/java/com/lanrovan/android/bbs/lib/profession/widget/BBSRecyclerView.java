package com.lanrovan.android.bbs.lib.profession.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that reports how far it is scrolled (dx, dy from the top) and when it reaches
 * its end.
 */
public class BBSRecyclerView extends RecyclerView {

    public interface ScrollChangeListener {
        void onScrollChange(int dx, int dy);
    }

    public interface ScrollToEndListener {
        void onScrollToEnd();
    }

    private ScrollChangeListener scrollChangeListener;
    private ScrollToEndListener scrollToEndListener;

    public BBSRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollChangeListener != null) {
                    scrollChangeListener.onScrollChange(computeHorizontalScrollOffset(), computeVerticalScrollOffset());
                }
                if (scrollToEndListener != null && dy > 0 && !canScrollVertically(1)) {
                    scrollToEndListener.onScrollToEnd();
                }
            }
        });
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public void setScrollToEndListener(ScrollToEndListener listener) {
        this.scrollToEndListener = listener;
    }
}
