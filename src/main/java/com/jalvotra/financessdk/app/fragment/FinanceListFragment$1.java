package com.jalvotra.financessdk.app.fragment;

import android.widget.TextView;

import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.FpTimeView;

import java.lang.ref.WeakReference;

import rx.Subscriber;

class FinanceListFragment$1 extends Subscriber {
    final FinanceListFragment fragment;

    FinanceListFragment$1(FinanceListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // When the chain completes, the fragment's display data is refreshed.
        fragment.startRefreshDisplayData();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object object) {
        // Elements reaching here come from the FinanceListFragment$4 chain, so the cast holds.
        updateCountDownText((FinanceListFragment$CountDownDisplayItem) object);
    }

    public void updateCountDownText(FinanceListFragment$CountDownDisplayItem countDownItem) {
        SDKLog.log("FpList", "FinanceListFragment count down onNext: now time: " + countDownItem.currentTime + " start time: " + countDownItem.endTime);
        // If no view is registered or it has been collected, this tick is skipped. The item's time
        // was still advanced, so the next bind shows the correct value.
        WeakReference<TextView> textViewRef = fragment.textViewRefs.get(countDownItem.hashCode());
        if (textViewRef != null) {
            TextView textView = textViewRef.get();
            if (textView != null) {
                textView.setText(FpTimeView.formatCountDown(countDownItem.getRemainingTime()));
            }
        }
    }
}
