package com.jalvotra.financessdk.widget.loadmore;

/**
 * Loads the next page when a LoadMoreContainer reaches its end.
 */
public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
