/*
 * Dialog click handler used from AccBindPhoneActivity. On click it submits the stored phone number
 * through PhoneBindApi.submit, with null for the two middle arguments and with a
 * BindPhoneResponseListener and an ApiErrorListener built around this listener. It then records
 * the dialog click with SensorsDataAutoTrackHelper.
 */
package unnamed;

import android.content.DialogInterface;

import com.quarevan.financial.activity.AccBindPhoneActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PhoneBindConfirmListener implements DialogInterface.OnClickListener {
    public final AccBindPhoneActivity activity;
    public final String phoneNumber;

    public PhoneBindConfirmListener(AccBindPhoneActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        BindPhoneResponseListener onResponse = new BindPhoneResponseListener(this);
        ApiErrorListener onErrorResponse = new ApiErrorListener(this, 0);
        PhoneBindApi.submit(this.phoneNumber, null, null, onResponse, onErrorResponse);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, position);
    }
}
