package com.lanrovan.sdk.bindacc.app.activity;

import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;
import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;

/**
 * Subscriber for the phone bind state query that execute starts for item type 5, after the user
 * returns from phone verification. It caches the result on the activity. A confirmed binding
 * resumes the broker tap; otherwise a toast asks the user to verify.
 */
class SelectBindAccountActivity$AccountItemData$1 extends BAASimpleSubscriber {
    final SelectBindAccountActivity$AccountItemData itemData;

    SelectBindAccountActivity$AccountItemData$1(SelectBindAccountActivity$AccountItemData itemData) {
        super();
        this.itemData = itemData;
    }

    @Override
    public void onNext(Object o) {
        onPhoneBindState((BAAUserPhoneBindStateResult) o);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.itemData.activity.showLoading();
    }

    public void onPhoneBindState(BAAUserPhoneBindStateResult result) {
        this.itemData.activity.hideLoading();
        this.itemData.activity.phoneBindState = result;
        // Unlike the check in SelectBindAccountActivity$5, a null isBind counts as not bound here
        // and leads to the toast.
        if(this.itemData.activity.phoneBindState.isBind != null && this.itemData.activity.phoneBindState.isBind) {
            SelectBindAccountActivity.callHandleBrokerTap(this.itemData.activity, this.itemData.broker);
        } else if(this.itemData.activity.toaster != null) {
            this.itemData.activity.toaster.showMessage(R.string.baa_please_verify_phone);
        }

    }

    @Override
    public void onError(Throwable e) {
        // Errors only hide the dialog and show no message.
        this.itemData.activity.hideLoading();
    }
}
