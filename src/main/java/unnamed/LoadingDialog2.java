/*
 * A loading dialog that sits centred in its window and cannot be cancelled by touching outside it.
 * The Activity constructor also disables the back key, while the LrBaseActivity constructor leaves
 * it on.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrBaseActivity;

public final class LoadingDialog2 extends Dialog {
    public TextView loadingText;
    public boolean backPressEnabled = true;

    public LoadingDialog2(Activity activity) {
        super(activity, R.style.Lr_Dialog);
        setCanceledOnTouchOutside(false);
        this.backPressEnabled = false;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 17 is Gravity.CENTER, which centres the dialog both horizontally and vertically.
        attributes.gravity = 17;
        onWindowAttributesChanged(attributes);
    }

    @Override
    public final void onBackPressed() {
        // While backPressEnabled is false, the back key does not close the dialog.
        if (!this.backPressEnabled) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lr_lay_dialog_loading);
        // loadingText stays null until onCreate runs, which happens when the dialog is first
        // created or shown.
        this.loadingText = (TextView) findViewById(R.id.tvLoadText);
    }

    public LoadingDialog2(LrBaseActivity lrBaseActivity) {
        super(lrBaseActivity, R.style.Lr_Dialog);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = 17;
        onWindowAttributesChanged(attributes);
    }
}
