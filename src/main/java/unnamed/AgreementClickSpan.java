/*
 * Clickable text span that opens one of a sign-in dialog's agreement pages and draws itself as
 * link-colored text without an underline. The mode given at construction picks the page. Mode 0
 * always opens the dialog's title URL through Router2. Mode 1 and every other mode start
 * StaticAgreementAct when the dialog's agreed flag is set, and otherwise open a URL taken from the
 * dialog. Every branch reports the click to the auto-track helper after navigating.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quarevan.financial.activity.StaticAgreementAct;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class AgreementClickSpan extends ClickableSpan {

    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default branch.
     */
    public final int mode;
    public final SignInDialog data;

    public AgreementClickSpan(SignInDialog data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SignInDialog dialog = this.data;
        switch (mode) {
            case 0:
                Router2.openUrl(dialog.context, dialog.title);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1: {
                boolean agreed = dialog.agreed;
                Context context = dialog.context;
                if (agreed) {
                    // The cast expects the dialog's context to be an Activity whenever agreed is
                    // true; any other Context type throws ClassCastException here.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(activity, StaticAgreementAct.class);
                    // False marks the non-privacy agreement, while the default branch starts the
                    // same activity with true.
                    intent.putExtra("EXTRA_IS_PRIVACY", false);
                    activity.startActivity(intent);
                } else {
                    // When agreed is false, mode 1 opens the dialog's content field, while the
                    // default branch opens its title field.
                    Router2.openUrl(context, dialog.content);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                boolean agreed = dialog.agreed;
                Context context = dialog.context;
                if (agreed) {
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(activity, StaticAgreementAct.class);
                    intent.putExtra("EXTRA_IS_PRIVACY", true);
                    activity.startActivity(intent);
                } else {
                    Router2.openUrl(context, dialog.title);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // Underline is switched off after the base styling runs, so only the custom color remains.
        paint.setUnderlineText(false);
        paint.setColor(ImageFontUtils.parseColor(0xFF000000, "#079cff"));
    }
}
