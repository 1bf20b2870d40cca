package com.finance.asset.presentation.widget.loadmore;

import android.view.View;

/**
 * A list that loads its next page at its end.
 */
public interface LoadMoreContainer {
    void setLoadMoreView(View view);

    void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    void setLoadMoreHandler(LoadMoreHandler handler);

    void loadMoreFinish(boolean hasMore);
}
