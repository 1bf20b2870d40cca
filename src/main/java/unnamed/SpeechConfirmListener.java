package unnamed;

import android.content.DialogInterface;

import com.quarevan.financial.activity.AccBindPhoneNewAct;

/** The bind-phone screen's "get a voice code" dialog: confirming asks for the code by voice call. */
public final class SpeechConfirmListener implements DialogInterface.OnClickListener {
    public final AccBindPhoneNewAct activity;
    public final int kind;

    public SpeechConfirmListener(AccBindPhoneNewAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.requestVerifyCode(null, null, true, false);
    }
}
