package unnamed;

import android.content.DialogInterface;

import com.quarevan.financial.activity.AccBindPhoneNewAct;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * "确定" of the bind-phone page's notice after a bind refused with a question (the number is
 * bound elsewhere): asks for a new code with continueBind set, so the bind goes on.
 */
public final class BindDialogClickListener implements DialogInterface.OnClickListener {
    public final AccBindPhoneNewAct activity;
    public final int kind;

    public BindDialogClickListener(AccBindPhoneNewAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestVerifyCode("", "", false, true);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
