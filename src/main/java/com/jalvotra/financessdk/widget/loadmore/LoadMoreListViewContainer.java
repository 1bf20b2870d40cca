package com.jalvotra.financessdk.widget.loadmore;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

/**
 * Wraps the ListView declared inside it: when the list is scrolled to its last row, and more pages
 * exist and none is loading, it asks the LoadMoreHandler for the next page. The footer (from
 * initDefaultFooter) shows the state and retries on tap after an error.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView listView;
    private TextView footer;
    private LoadMoreHandler handler;
    private boolean loading;
    private boolean hasMore = true;
    private boolean error;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
                break;
            }
        }
        if (listView != null) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (!error && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        tryLoadMore();
                    }
                }
            });
        }
    }

    /** Adds the state footer below the list's rows. */
    public void initDefaultFooter() {
        if (footer != null || listView == null) {
            return;
        }
        footer = new TextView(getContext());
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(getResources().getColor(R.color.fin_sdk_text_light));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (error) {
                    tryLoadMore();
                }
            }
        });
        listView.addFooterView(footer);
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.handler = handler;
    }

    private void tryLoadMore() {
        if (loading || !hasMore || handler == null) {
            return;
        }
        loading = true;
        error = false;
        showFooter(getContext().getString(R.string.fin_sdk_load_more_loading));
        handler.onLoadMore(this);
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        error = false;
        this.hasMore = hasMore;
        if (hasMore) {
            showFooter(null);
        } else {
            showFooter(emptyResult ? null : getContext().getString(R.string.fin_sdk_load_more_no_more));
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        error = true;
        showFooter(TextUtils.isEmpty(errorMessage)
                ? getContext().getString(R.string.fin_sdk_load_more_error) : errorMessage);
    }

    private void showFooter(String text) {
        if (footer != null) {
            footer.setText(text);
            footer.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
