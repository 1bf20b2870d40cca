/*
 * Turns a click on one of the sign-in dialog's buttons into a call on the dialog's listener. Type
 * 0 calls onConfirm, and type 1 or any other value calls onCancel.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int type;
    public final SignInDialog dialog;

    public DialogClickListener3(SignInDialog signInDialog, int i) {
        this.type = i;
        this.dialog = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        // When dialogListener is null, the dialog stays open and only the click is tracked.
        // Otherwise the dialog is dismissed first, so the callback runs after it has closed.
        switch (this.type) {
            case 0:
                SignInDialog signInDialog = this.dialog;
                if (signInDialog.dialogListener != null) {
                    signInDialog.dismiss();
                    signInDialog.dialogListener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                SignInDialog signInDialog2 = this.dialog;
                if (signInDialog2.dialogListener != null) {
                    signInDialog2.dismiss();
                    signInDialog2.dialogListener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            // Any type other than 0 or 1 behaves exactly like 1.
            default:
                SignInDialog signInDialog3 = this.dialog;
                if (signInDialog3.dialogListener != null) {
                    signInDialog3.dismiss();
                    signInDialog3.dialogListener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }
    }
}
