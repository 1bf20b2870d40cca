package com.lanvilio.chinapay.other;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanvilio.chinapay.util.Utils;

/** Confirms the payment's outcome: the payment screen closes with that result (Utils.getPayResult). */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String inRespCode;
    private final String outRespMsg;
    private final String inRespMsg;

    public ConfirmClickListener(Activity activity, String inRespCode, String outRespMsg, String inRespMsg) {
        this.activity = activity;
        this.inRespCode = inRespCode;
        this.outRespMsg = outRespMsg;
        this.inRespMsg = inRespMsg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Utils.finishWithResult(activity, inRespCode, inRespMsg, outRespMsg);
    }
}
