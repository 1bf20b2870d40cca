/*
 * Dialog button listener that asks AccBindPhoneNewAct to request a verification code for the
 * stored phone and token, then records the dialog click with the Sensors Data tracking helper. The
 * phone, token and flag are fixed when the listener is built, so each dialog carries its own
 * request values.
 */
package unnamed;

import android.content.DialogInterface;

import com.quarevan.financial.activity.AccBindPhoneNewAct;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class AccountBindDialogClickListener implements DialogInterface.OnClickListener{
    public final AccBindPhoneNewAct activity;
    public final boolean flag;
    public final String phone;
    public final String token;
    public AccountBindDialogClickListener(AccBindPhoneNewAct activity, boolean flag, String phone, String token){
        this.activity = activity;
        this.flag = flag;
        this.phone = phone;
        this.token = token;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The stored flag goes in the third position and the last argument is always true for
        // clicks from this listener.
        activity.requestVerifyCode(phone, token, flag,true);
        // Tracking runs after the request call, whichever button index was pressed.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
