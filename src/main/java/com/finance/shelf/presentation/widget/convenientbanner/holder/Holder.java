package com.finance.shelf.presentation.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of one banner page once, then fills it with the page's data.
 */
public interface Holder<T> {
    View createView(Context context);

    void updateView(Context context, int position, T data);
}
