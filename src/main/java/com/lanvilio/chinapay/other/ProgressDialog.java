package com.lanvilio.chinapay.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanvilio.chinapay.util.Utils;

/**
 * The spinner shown while the payment's next page loads: the open button and the card number field
 * are disabled meanwhile and enabled again when it closes (which also frees Utils.progressDialog).
 */
public class ProgressDialog extends Dialog {
    private final boolean cancelable;
    private final EditText editPtId;
    private final Button openBtn;

    public ProgressDialog(Context context, int buttonId, int imageId, boolean cancelable, boolean isExpress, int prd,
                          View nextHtmlContainer, int prdMulti, EditText editPtId, Button openBtn, String outTransime) {
        super(context);
        this.cancelable = cancelable;
        this.editPtId = editPtId;
        this.openBtn = openBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        setCancelable(cancelable);
    }

    @Override
    public void show() {
        enable(false);
        super.show();
    }

    @Override
    public void dismiss() {
        enable(true);
        Utils.progressDialog = null;
        super.dismiss();
    }

    private void enable(boolean enabled) {
        if (openBtn != null) openBtn.setEnabled(enabled);
        if (editPtId != null) editPtId.setEnabled(enabled);
    }
}
