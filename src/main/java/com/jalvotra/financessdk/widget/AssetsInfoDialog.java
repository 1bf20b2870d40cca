/*
 * Full-screen dialog that shows the assets profit intro layout. Each show() attaches a listener to
 * the close icon that dismisses the dialog.
 */
package com.jalvotra.financessdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalvotra.financessdk.R;

public class AssetsInfoDialog extends Dialog {

    public AssetsInfoDialog(Context context) {
        super(context, R.style.fin_sdk_Dialog_Fullscreen);
        setContentView(R.layout.fin_sdk_assets_profit_intro);
    }

    @Override
    public void show() {
        // The listener is set here, not in the constructor, so every show() just replaces the
        // earlier listener with an equal one.
        findViewById(R.id.iVClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.show();
    }
}
