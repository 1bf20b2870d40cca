package com.finance.home.presentation.view.widget.banner;

import android.content.Context;
import android.view.View;

/**
 * One banner page's view: built once, then filled with the page's data.
 */
public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
