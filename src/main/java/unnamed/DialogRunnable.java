/*
 * Runs one of two UI actions on a card-detection activity, chosen by type. Type 0 centres the
 * camera preview. Any other type hides the scan hints, stops the preview and shows a dialog that
 * cannot be cancelled. Its exit and retry buttons use the activity as their click listener. The
 * dialog is kept in the activity's dialog field, which also stops a second dialog from being shown
 * over it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.megcard.demo.R;
import com.megvii.megcard.demo.activity.MegCardDetectActivity;

public final class DialogRunnable implements Runnable {
  public final int type;
  public final MegCardDetectActivity activity;

  public DialogRunnable(MegCardDetectActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void run() {
    MegCardDetectActivity activity;
    RelativeLayout.LayoutParams layoutParams;
    switch (this.type) {
      case 0:
        activity = this.activity;
        // Type 0 only centres the camera preview in its parent.
        layoutParams = (RelativeLayout.LayoutParams) activity.textureView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.textureView.setLayoutParams(layoutParams);
        break;
      default:
        activity = this.activity;
        AlertDialog alertDialog;
        WindowManager.LayoutParams lp;
        // If at least 60000 ms have passed since startTime, the next retry restarts the clock.
        if ((System.currentTimeMillis() - activity.startTime) >= 60000L) activity.isFirstFrame = true;
        MegCardDetectActivity.hideScanHints(activity);
        MegCardDetectActivity.stopPreviewAndHideToast(activity);
        // The view and its listeners are created on every run, even when the check below builds no
        // dialog.
        View dialogView = View.inflate(activity, R.layout.dialog_meg_card, null);
        TextView exitButton = (TextView) dialogView.findViewById(R.id.tv_megvii_idcard_cn_exit);
        TextView retryButton = (TextView) dialogView.findViewById(R.id.tv_megvii_idcard_cn_retry);
        exitButton.setOnClickListener(activity);
        retryButton.setOnClickListener(activity);
        Dialog currentDialog = activity.dialog;
        // A new dialog is built only when dialog is null or not showing, so repeated runs do not stack
        // dialogs.
        if (currentDialog == null || !currentDialog.isShowing()) {
                    boolean verticalMode = activity.isVertical;
          Activity dialogActivity = activity;
          alertDialog = new AlertDialog.Builder(dialogActivity).setCancelable(false).create();
          // show is skipped when the activity is finishing, but the window is still set up and
          // stored in the activity.
          if (!dialogActivity.isFinishing()) alertDialog.show();
          alertDialog.getWindow().setContentView(dialogView);
          alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
          lp = alertDialog.getWindow().getAttributes();
          WindowManager wm = (WindowManager) dialogActivity.getSystemService("window");
          // Width is 5/6 of the display width in vertical mode and 4/10 otherwise; on a 1080 px
          // display that gives 900 or 432.
          if (verticalMode)
            lp.width = wm.getDefaultDisplay().getWidth() * 5 / 6;
          else
            lp.width = wm.getDefaultDisplay().getWidth() * 4 / 10;
          // Height follows the dialog content.
          lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          alertDialog.getWindow().setAttributes(lp);
          activity.dialog = alertDialog;
        }
        break;
    }
  }

}
