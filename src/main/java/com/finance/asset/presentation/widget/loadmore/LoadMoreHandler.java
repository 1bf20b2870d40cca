package com.finance.asset.presentation.widget.loadmore;

/**
 * Asked for the next page when the list reaches its end.
 */
public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer container);
}
