package com.lanrovan.sdk.bindacc.app.activity;

import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;

/**
 * Subscriber for the phone bind state query that handleBrokerTap starts when no state is cached.
 * It shows the loading dialog on start, caches the result on the activity, and then routes the
 * tapped broker either to phone verification or to binding.
 */
class SelectBindAccountActivity$5 extends BAASimpleSubscriber {
    final SelectBindAccountActivity activity;
    final BAABroker broker;

    SelectBindAccountActivity$5(SelectBindAccountActivity activity, BAABroker broker) {
        super();
        this.activity = activity;
        this.broker = broker;
    }

    @Override
    public void onNext(Object o) {
        onPhoneBindState((BAAUserPhoneBindStateResult) o);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    public void onPhoneBindState(BAAUserPhoneBindStateResult result) {
        activity.hideLoading();
        activity.phoneBindState = result;
        // Only an explicit false sends the user to verify; an isBind of true or null goes straight
        // to linkBroker.
        if(activity.phoneBindState.isBind != null && !activity.phoneBindState.isBind) {
            activity.openPhoneVerify(broker);
        } else {
            activity.linkBroker(broker);
        }

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if(activity.toaster != null) {
            // phoneBindState is left null on error, so the next broker tap queries again.
            activity.toaster.showMessage(R.string.baa_query_user_phone_bind_status_failed);
        }

        activity.hideLoading();
    }
}
