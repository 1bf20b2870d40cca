package com.finance.asset.presentation.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Finds its list child and asks the handler for the next page when the last row shows, while
 * more pages exist (known once the first page, which the page asks for itself, has come) and none is
 * loading. After an error, a tap on the footer retries.
 */
public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {
    public boolean loading;
    public boolean loadError;
    public boolean hasMore;
    public LoadMoreUIHandler footer;
    private LoadMoreHandler mHandler;
    private View mFooterView;
    private AbsListView mListView;

    public LoadMoreContainerBase(Context context) {
        super(context);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mListView = retrieveAbsListView();
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (!loadError && total > 0 && first + visible >= total) {
                    tryLoadMore();
                }
            }
        });
    }

    protected abstract AbsListView retrieveAbsListView();

    protected abstract void addFooterView(View view);

    @Override
    public void setLoadMoreView(View view) {
        if (mFooterView == null && mListView != null) {
            mFooterView = view;
            addFooterView(view);
            view.setOnClickListener(v -> {
                if (loadError) {
                    tryLoadMore();
                }
            });
        }
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        footer = handler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mHandler = handler;
    }

    public void tryLoadMore() {
        if (loading || !hasMore || mHandler == null) {
            return;
        }
        loading = true;
        loadError = false;
        if (footer != null) {
            footer.onLoading(this);
        }
        mHandler.onLoadMore(this);
    }

    @Override
    public void loadMoreFinish(boolean hasMore) {
        loading = false;
        loadError = false;
        this.hasMore = hasMore;
        if (footer != null) {
            footer.onLoadFinish(this, mListView == null || mListView.getCount() == 0, hasMore);
        }
    }

    /** Shows the error state on the footer; a tap on it tries again. */
    public void showLoadError(LoadMoreUIHandler handler) {
        handler.onLoadError(this, 0, null);
    }
}
