/*
 * Holder for the trailing filler row of the account list. A positive height from emptyHeight
 * replaces the row's layout params with full width at that height; zero or a negative value keeps
 * the size of the inflated layout.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

class SelectBindAccountActivity$EmptyViewHolder extends RecyclerView.ViewHolder {
    final SelectBindAccountActivity activity;

    public SelectBindAccountActivity$EmptyViewHolder(SelectBindAccountActivity activity, View view, int height) {
        super(view);
        this.activity = activity;
        if(height > 0) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(layoutParams);
        }
    }
}
