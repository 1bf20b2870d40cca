/*
 * Holder for the section label shown above each broker group, for the BrokerLebCanTrad and
 * BrokerLebOnlyFlow rows.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.sdk.bindacc.R;

class SelectBindAccountActivity$BrokerLebViewHolder extends RecyclerView.ViewHolder {
    final SelectBindAccountActivity activity;
    private TextView label;

    public SelectBindAccountActivity$BrokerLebViewHolder(SelectBindAccountActivity activity, View view) {
        super(view);
        this.activity = activity;
        this.label = (TextView)ViewUtils.findChildView(view, R.id.tvLeb);
    }

    final void bindLeb(boolean canTrade) {
        // The adapter passes true only for the BrokerLebCanTrad marker; the other marker gets the
        // second text.
        this.label.setText(canTrade?"支持买卖":"仅支持查看");
    }
}
