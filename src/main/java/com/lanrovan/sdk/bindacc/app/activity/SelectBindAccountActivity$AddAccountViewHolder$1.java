/*
 * Click listener for every add-account row. Resetting needLoginPrompt before execute makes each
 * fresh tap prompt for login again, even after an earlier retry gave up; a row with no itemData
 * does nothing.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.view.View;

class SelectBindAccountActivity$AddAccountViewHolder$1 implements View.OnClickListener {
    final SelectBindAccountActivity$AddAccountViewHolder holder;
    final SelectBindAccountActivity activity;

    SelectBindAccountActivity$AddAccountViewHolder$1(SelectBindAccountActivity$AddAccountViewHolder holder, SelectBindAccountActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.holder.itemData != null) {
            this.holder.itemData.needLoginPrompt = true;
            this.holder.itemData.execute();
        }

    }
}
