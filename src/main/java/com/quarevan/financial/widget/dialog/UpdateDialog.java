/*
 * Builds a full-screen update prompt from the update_dialog layout, with chained setters for the
 * version text, the release notes and both button listeners. initViews runs in the constructor, so
 * every setter can be called right after construction. setForceUpdate(true) hides the cancel
 * button, blocks cancelling and sends the back key to IntentHelper.goToHome.
 */
package com.quarevan.financial.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.quarevan.financial.util.IntentHelper;

public class UpdateDialog extends Dialog {

    private View okButton;
    private View cancelButton;
    private TextView versionText;
    private TextView contentText;

    public UpdateDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.update_dialog);
        okButton = findViewById(R.id.btnOk);
        cancelButton = findViewById(R.id.btnCancel);
        versionText = (TextView)findViewById(R.id.tvVersion);
        contentText = (TextView)findViewById(R.id.tvContent);

        DisplayMetrics metric = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Caps the notes at half the screen height, and ScrollingMovementMethod lets longer text
        // scroll inside that box.
        contentText.setMaxHeight(metric.heightPixels / 2);
        contentText.setMovementMethod(new ScrollingMovementMethod());
    }

    public UpdateDialog setVersion(String version) {
        versionText.setText(version);
        return this;
    }

    public UpdateDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public UpdateDialog setOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
        return this;
    }

    public UpdateDialog setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        return this;
    }

    public UpdateDialog setForceUpdate(boolean isForce) {
        // INVISIBLE keeps the button's space, so the layout does not shift when the update is
        // forced.
        cancelButton.setVisibility(isForce ? View.INVISIBLE : View.VISIBLE);
        setCancelable(!isForce);
        if (isForce) {
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Back key-down and key-up are both consumed, so back never closes the dialog;
                    // only key-up calls goToHome, so one press triggers it once.
                    if (i == KeyEvent.KEYCODE_BACK) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            IntentHelper.goToHome(getContext());
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        return this;
    }
}
