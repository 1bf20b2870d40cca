package com.finance.sdk.home.view.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of a banner page and binds the item at a position to it.
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
