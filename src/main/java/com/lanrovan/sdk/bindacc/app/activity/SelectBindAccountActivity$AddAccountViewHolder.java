/*
 * Holder for every tappable row: banks, brokers, the provident fund and the mail entry. Each bind
 * method rebuilds itemData with the matching item type and sets the icon and name, and the click
 * listener set in the constructor runs that itemData. Because holders are recycled, itemData is
 * replaced on each bind. A null bank or broker sets it to null, which turns the row's tap into a
 * no-op while the old icon and text stay.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;
import com.lanrovan.sdk.bindacc.utils.BAAResUtil;

class SelectBindAccountActivity$AddAccountViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView nameText;
    View bottomLine;
    /**
     * Action that the next click runs; null disables the row.
     */
    SelectBindAccountActivity$AccountItemData itemData;
    final SelectBindAccountActivity activity;

    private void bindViews(View view) {
        this.icon = (ImageView)ViewUtils.findChildView(view, R.id.ivBankIcon);
        this.nameText = (TextView)ViewUtils.findChildView(view, R.id.tvBankName);
        this.bottomLine = ViewUtils.findChildView(view, R.id.vBottomLine);
    }

    public SelectBindAccountActivity$AddAccountViewHolder(SelectBindAccountActivity activity, View view) {
        super(view);
        this.activity = activity;
        this.bindViews(view);
        view.setOnClickListener(new SelectBindAccountActivity$AddAccountViewHolder$1(this, activity));
    }

    public void bindBroker(BAABroker broker) {
        if(broker == null) {
            this.itemData = null;
        } else {
            // Type 2 routes taps through handleBrokerTap. The broker name falls back to empty
            // text, and the icon is looked up by the broker id as a string.
            this.itemData = new SelectBindAccountActivity$AccountItemData(this.activity, broker, 2);
            this.icon.setBackgroundResource(BAAResUtil.getBrokerIconRes(String.valueOf(broker.brokerId)));
            this.nameText.setText(StrUtils.nullToEmpty(broker.brokerName));
        }

    }

    public void bindBank(BAANbkBank bank) {
        if(bank == null) {
            this.itemData = null;
        } else {
            // Type 3 routes taps through linkBank.
            this.itemData = new SelectBindAccountActivity$AccountItemData(this.activity, bank, 3);
            this.icon.setBackgroundResource(BAAResUtil.getBankIconRes(bank.bankId));
            this.nameText.setText(bank.bankName);
        }

    }

    public void bindProvidentFund() {
        // Type 4 routes taps to callOpenGjjLoan.
        this.itemData = new SelectBindAccountActivity$AccountItemData(this.activity, 4);
        this.icon.setBackgroundResource(R.drawable.baa_ico_provident_fund);
        this.nameText.setText(this.activity.getString(R.string.baa_provident_fund));
    }

    public void bindAddMail() {
        // Type 0 opens email binding.
        this.itemData = new SelectBindAccountActivity$AccountItemData(this.activity, 0);
        this.icon.setBackgroundResource(R.drawable.baa_email_entry);
        this.nameText.setText(R.string.baa_add_mail);
    }
}
