/*
 * Shows an import-result dialog chosen by the ekFromId and extra_result Intent extras, then closes
 * itself as soon as that dialog is dismissed. fromId 1 gives a one-button dialog; fromId 3 gives a
 * two-button dialog whose buttons depend on success. A user id parked in the static
 * pendingImportId is handed to the callback once, at creation, before the extras are read.
 */
package com.lanrovan.android.creditguardsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.dialog.CgSimpleTextDialog;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;

@PageName(name = "CgImportResultActivity")
public class CgImportResultActivity extends Activity {

    /**
     * -1 means nothing is pending; onCreate passes any other value to setUserId and resets it, so
     * each id is delivered once.
     */
    public static long pendingImportId = -1;

    private CgSimpleTextDialog resultDialog;
    private int fromId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (pendingImportId != -1) {
            CgApplication.getCallback().setUserId(pendingImportId);
            pendingImportId = -1;
        }

        Intent intent = getIntent();
        if (intent == null) {
            CgApplication.showToast(R.string.cg_base_error);
            finish();
        } else {
            // A missing Intent and a missing ekFromId both end in the same error toast and finish,
            // with no dialog.
            int currFrom = intent.getIntExtra("ekFromId", -1);
            if (currFrom == -1) {
                CgApplication.showToast(R.string.cg_base_error);
                finish();
            } else {
                fromId = currFrom;
                showResultDialog(intent.getBooleanExtra("extra_result", false));
            }
        }
    }

    private void showResultDialog(boolean result) {
        // A dialog that is still showing is not replaced. The dismiss listener finishes the
        // activity, so every path that dismisses the dialog also closes this screen.
        if (resultDialog == null || !resultDialog.isShowing()) {
            showDialogByFromId(result);
            resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    private void showDialogByFromId(boolean result) {
        if (fromId == 1) {
            showSingleButtonDialog(result);
        } else if (fromId == 3) {
            showTwoButtonDialog(result);
        }
    }

    private void showSingleButtonDialog(boolean isSuccess) {
        resultDialog = new CgSimpleTextDialog(this, true);
        resultDialog.show();
        if (isSuccess) {
            resultDialog.setTitleWithIcon(R.string.cg_bill_imp_suc, R.drawable.cg_icon_right_round);
        } else {
            resultDialog.setTitleWithIcon(R.string.cg_bill_imp_fai, R.drawable.cg_icon_error_round);
        }
        resultDialog.setSingleButtonText(getString(R.string.cg_get_it));
        // The single button opens the credit guard page; closing this screen is left to the
        // dismiss listener set in showResultDialog.
        resultDialog.setSingleClickListener(new CgSimpleTextDialog.OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                UIHelper.startCreditGuard((Context) CgImportResultActivity.this);
            }
        });
    }

    private void showTwoButtonDialog(boolean isSuccess) {
        resultDialog = new CgSimpleTextDialog(this);
        resultDialog.show();
        if (isSuccess) {
            resultDialog.setTitleWithIcon(R.string.cg_bill_imp_suc, R.drawable.cg_icon_right_round);
            resultDialog.setLeftButtonTextRes(R.string.cg_next_time);
            resultDialog.setRightButtonTextRes(R.string.cg_add_right_now);
            // On success the left button also opens the credit guard page, while the right button
            // only dismisses, which finishes the activity.
            resultDialog.setRLClickListener(new CgSimpleTextDialog.OnRLClickListener() {
                @Override
                public void onLeftClick() {
                    dismissDialog();
                    UIHelper.startCreditGuard((Context) CgImportResultActivity.this);
                }

                @Override
                public void onRightClick() {
                    dismissDialog();
                }
            });
        } else {
            resultDialog.setTitleWithIcon(R.string.cg_bill_imp_fai, R.drawable.cg_icon_error_round);
            resultDialog.setLeftButtonTextRes(R.string.cg_cancel);
            resultDialog.setRightButtonTextRes(R.string.cg_change_try_again);
            // On failure the left button opens page 3 through UIHelper.startPage, and the right
            // button only dismisses.
            resultDialog.setRLClickListener(new CgSimpleTextDialog.OnRLClickListener() {
                @Override
                public void onLeftClick() {
                    dismissDialog();
                    UIHelper.startPage(CgImportResultActivity.this, 3);
                }

                @Override
                public void onRightClick() {
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Can be called more than once: it dismisses only a showing dialog and always clears the
     * reference, so a later showResultDialog builds a new one.
     */
    public void dismissDialog() {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }
}
