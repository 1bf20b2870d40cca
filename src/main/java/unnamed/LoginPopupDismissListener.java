/*
 * When a popup is dismissed, resets both account dropdown arrows of UniversalLoginActivity to
 * rotation 0, their unrotated position.
 */
package unnamed;

import android.widget.PopupWindow;

import com.quarevan.financial.activity.UniversalLoginActivity;

public final class LoginPopupDismissListener implements PopupWindow.OnDismissListener
{
    public final UniversalLoginActivity activity;

    public LoginPopupDismissListener(UniversalLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        activity.smsAccountArrow.setRotation(0.0f);
        activity.pwdAccountArrow.setRotation(0.0f);
    }
}
