/*
 * Dialog button listener whose action is chosen by an integer fixed at construction, with the
 * stored target cast to match. Modes 0 and 1 finish an activity reached through a
 * LoginErrorCallback. Modes 2 and 3 tick the agreement checkbox on the login or register screen.
 * Any other value cancels a JavaScript prompt. After the action, every click is passed to
 * SensorsDataAutoTrackHelper.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;
import com.lanrovan.android.loginregistersdk.activity.LrTranseAvatarActivity;

public final class DialogClickHandler implements android.content.DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
       
        // The button index i plays no part in the choice, so every button runs the same action; a
        // target of the wrong type for actionType throws ClassCastException.
        switch (actionType) {
            case 0:
                ((LrTranseAvatarActivity) ((LoginErrorCallback) target).owner).finish();
                break;

            case 1:
                ((LoginErrorCallback) target).activity.finish();
                break;

            case 2:
                ((LrLoginActivity) target).agreeCheckBox.setChecked(true);
                break;

            case 3:
                ((LrRegisterActivity) target).agreeCheckBox.setChecked(true);
                break;

            default:
                ((JsPromptResult) target).cancel();
                break;
        }
        // Runs after every branch, including the default, so each click is tracked once.
        SensorsDataAutoTrackHelper.trackDialog(dialoginterface, i);
    }

    public final int actionType;
    public final Object target;

    /**
     * self becomes target and args becomes actionType.
     */
    public DialogClickHandler(Object self, int args) {
        actionType = args;
        target = self;
    }
}
