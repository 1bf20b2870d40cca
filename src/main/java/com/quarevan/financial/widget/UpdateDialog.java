/*
 * Dialog that shows a title and scrollable update notes, with positive and negative buttons. Its
 * setters return the dialog so calls can be chained. setForceUpdate(true) removes every way to
 * dismiss it except the positive button, and turns the back key into a back-pressed intent.
 */
package com.quarevan.financial.widget;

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

    private View positiveButton;
    private View negativeButton;
    private TextView titleText;
    private TextView contentText;

    public UpdateDialog(Context context) {
        super(context, R.style.CPDialogTheme);
        // Views are looked up during construction, so every setter can be called right after new.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_update);
        positiveButton = findViewById(R.id.btn_html_positive);
        negativeButton = findViewById(R.id.btn_html_negative);
        titleText = (TextView) findViewById(R.id.text_html_title);
        contentText = (TextView) findViewById(R.id.text_html_content);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Caps the content at half the screen height; longer text scrolls inside the TextView.
        int height = displayMetrics.heightPixels / 2;
        contentText.setMaxHeight(height);
        contentText.setMovementMethod(new ScrollingMovementMethod());
    }

    public UpdateDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public UpdateDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public UpdateDialog setOnPositiveClickListener(View.OnClickListener l) {
        positiveButton.setOnClickListener(l);
        return this;
    }

    public UpdateDialog setOnNegativeClickListener(View.OnClickListener l) {
        negativeButton.setOnClickListener(l);
        return this;
    }

    public UpdateDialog setForceUpdate(boolean isForceUpdate) {
        // INVISIBLE rather than GONE keeps the negative button's space, so the positive button
        // stays in place.
        negativeButton.setVisibility(isForceUpdate ? View.INVISIBLE : View.VISIBLE);
        setCancelable(!isForceUpdate);
        if (isForceUpdate) {
            // The listener is only added when forcing. Calling again with false does not remove
            // it.
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // The intent is started only on key release, but both press and release
                        // return true, so the dialog never handles back itself.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            getContext().startActivity(IntentHelper.createBackPressedIntent());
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
