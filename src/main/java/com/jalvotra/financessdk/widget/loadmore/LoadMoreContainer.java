package com.jalvotra.financessdk.widget.loadmore;

/**
 * A list that asks its LoadMoreHandler for more items at its end and shows the load state.
 */
public interface LoadMoreContainer {

    void setLoadMoreHandler(LoadMoreHandler handler);

    /** A page arrived: emptyResult when nothing came back, hasMore when another page exists. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);
}
