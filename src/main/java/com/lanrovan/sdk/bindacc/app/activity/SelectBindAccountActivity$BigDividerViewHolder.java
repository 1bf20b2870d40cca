/*
 * Holder for the big divider row that ends the bank section when brokers follow; it binds no data.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SelectBindAccountActivity$BigDividerViewHolder extends RecyclerView.ViewHolder {
    final SelectBindAccountActivity activity;

    public SelectBindAccountActivity$BigDividerViewHolder(SelectBindAccountActivity activity, View view) {
        super(view);
        this.activity = activity;
    }
}
