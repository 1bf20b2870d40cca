/*
 * Reacts to a checkbox toggle on one of four screens, picked by kind: on the two phone-binding
 * screens it dims or restores the confirm button, and on the login and register screens it hides
 * the gif view. Every branch then ends in the same click-tracking call. The stored activity must
 * be the type its kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.quarevan.financial.activity.AccBindPhoneActivity;
import com.quarevan.financial.activity.AccBindPhoneNewAct;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;

public final class AuthCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentActivity activity;
    /**
     * 0 and 1 select the two binding screens, 2 the login screen, and any other value the register
     * screen.
     */
    public final int kind;

    public AuthCheckListener(FragmentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        switch (kind) {
            case 0:
                AccBindPhoneActivity bindActivity = (AccBindPhoneActivity) activity;
                float bindAlpha;
                // Full opacity only when phone and code are both non-empty and the box is checked;
                // e.g. phone filled, code empty, box checked gives 0.5.
                if (bindActivity.phoneInput.getText().length() > 0 && bindActivity.codeInput.getText().length() > 0
                        && checked) {
                    bindAlpha = 1.0F;
                } else {
                    bindAlpha = 0.5F;
                }
                bindActivity.okButton.setAlpha(bindAlpha);
                break;
            case 1:
                AccBindPhoneNewAct activityImpl = (AccBindPhoneNewAct) activity;
                float alpha;
                if (activityImpl.phoneInput.getText().length() > 0 && activityImpl.codeInput.getText().length() > 0
                        && checked) {
                    alpha = 1.0F;
                } else {
                    alpha = 0.5F;
                }
                activityImpl.okButton.setAlpha(alpha);
                break;
            case 2:
                ((LrLoginActivity) activity).gifView.setVisibility(View.GONE);
                break;
            default:
                ((LrRegisterActivity) activity).gifImageView.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
