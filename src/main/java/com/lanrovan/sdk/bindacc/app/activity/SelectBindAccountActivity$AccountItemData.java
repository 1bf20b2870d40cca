/*
 * Action behind one tapped account row, kept as an object so it can be stored in the activity's
 * pendingItem and run again from onResume. execute first requires a login: the first attempt
 * prompts for it and parks the item, and a retry while still logged out gives up with a toast.
 * Once logged in, it dispatches on itemType to email binding, callOpenGjjLoan, a broker tap, bank
 * linking, or a fresh phone bind state query.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.config.BAAActionRecord;
import com.lanrovan.sdk.bindacc.config.BAALink;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

class SelectBindAccountActivity$AccountItemData {
    private int itemType;
    /**
     * Cleared after the first prompt so the onResume retry does not prompt again; the row click
     * listener sets it back to true.
     */
    boolean needLoginPrompt;
    BAABroker broker;
    private BAANbkBank bank;
    final SelectBindAccountActivity activity;

    SelectBindAccountActivity$AccountItemData(SelectBindAccountActivity activity, int itemType) {
        this.activity = activity;
        this.needLoginPrompt = true;
        this.itemType = itemType;
    }

    SelectBindAccountActivity$AccountItemData(SelectBindAccountActivity activity, BAANbkBank bank, int itemType) {
        this(activity, itemType);
        this.bank = bank;
    }

    SelectBindAccountActivity$AccountItemData(SelectBindAccountActivity activity, BAABroker broker, int itemType) {
        this(activity, itemType);
        this.broker = broker;
    }

    void execute() {
        if(!BAASDK.getConfig().isLogin()) {
            if(this.needLoginPrompt) {
                // Kept as pending so onResume retries it after login.
                this.activity.pendingItem = this;
                this.needLoginPrompt = false;
                this.activity.promptLogin();
            } else {
                this.activity.pendingItem = null;
                if(this.activity.toaster != null) {
                    this.activity.toaster.showMessage(R.string.baa_please_login);
                }
            }
        } else {
            this.activity.pendingItem = null;
            boolean linked;
            // Item types: 0 mail, 2 broker, 3 bank, 4 provident fund, 5 follow-up after phone
            // verification; any other value does nothing.
            if(this.itemType == 0) {
                BAALink.openBindEmail(this.activity);
            } else if(this.itemType == 4) {
                SelectBindAccountActivity.callOpenGjjLoan(this.activity, this.activity);
            } else if(this.itemType == 2) {
                SelectBindAccountActivity.callHandleBrokerTap(this.activity, this.broker);
            } else if(this.itemType == 3) {
                // The event carrying the bank id is logged only when linkBank reports that a
                // screen was opened.
                linked = this.bank != null && this.activity.linkBank(this.activity, this.bank);
                if(linked) {
                    BAAActionRecord.logEventValue(12, this.bank.bankId);
                }
            } else if(this.itemType == 5) {
                this.activity.bindStateSubscription = SelectBindAccountActivity.queryPhoneBindState().compose(this.activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SelectBindAccountActivity$AccountItemData$1(this));
            }
        }

    }
}
