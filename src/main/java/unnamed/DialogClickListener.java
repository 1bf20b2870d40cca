package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Both types run the same steps. The caller's listener runs first, then the dialog is dismissed,
 * then the click is tracked, so the listener runs while the dialog is still showing.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int type;

    public final ConfirmDialog dialogHolder;
    public final View.OnClickListener listener;

    public DialogClickListener(ConfirmDialog dialogHolder, View.OnClickListener listener, int type) {
        this.type = type;
        this.dialogHolder = dialogHolder;
        this.listener = listener;
    }

    private void onFirstButtonClick(View v, ConfirmDialog dialogHolder, View.OnClickListener listener) {
        listener.onClick(v);
        dialogHolder.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSecondButtonClick(View v, ConfirmDialog dialogHolder, View.OnClickListener listener) {
        listener.onClick(v);
        dialogHolder.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                onFirstButtonClick(v, dialogHolder, listener);
                break;
            default:
                onSecondButtonClick(v, dialogHolder, listener);
        }
    }
}
