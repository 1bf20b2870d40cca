/*
 * Confirmation dialog built on the base alert dialog. It replaces the text body with an inflated
 * layout that holds a trade description line. Pressing confirm first notifies an optional
 * listener, then dismisses through the base class.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.bindacc.R;

public class BAAAccountDeleteDialog extends BAABaseAlertDialog {
    private BAAAccountDeleteDialog.OnFinishListener finishListener;
    private TextView tradeDes;

    public BAAAccountDeleteDialog(Context context) {
        super(context);
        this.setContentLayout(R.layout.baa_dig_account_delete);
        this.tradeDes = (TextView)this.findViewById(R.id.tvTradeDes);
    }

    public void setFinishListener(BAAAccountDeleteDialog.OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * The text goes through StrUtils.toDisplayText before it is shown. The tvTradeDes view is
     * found in the constructor, inside the layout that setContentLayout inflated.
     */
    public void setTradeDes(String des) {
        this.tradeDes.setText(StrUtils.toDisplayText(des));
    }

    @Override
    public void confirm() {
        // The listener runs before super.confirm dismisses the dialog; with no listener set,
        // confirm only dismisses.
        if(this.finishListener != null) {
            this.finishListener.onFinish();
        }

        super.confirm();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
