/*
 * Holder for plain divider rows, meaning view type 0 and any unmatched type; it binds nothing and
 * only keeps the activity reference.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SelectBindAccountActivity$AccountDividerViewHolder extends RecyclerView.ViewHolder {
    final SelectBindAccountActivity activity;

    public SelectBindAccountActivity$AccountDividerViewHolder(SelectBindAccountActivity activity, View view) {
        super(view);
        this.activity = activity;
    }
}
