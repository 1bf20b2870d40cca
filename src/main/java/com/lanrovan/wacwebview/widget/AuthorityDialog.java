/*
 * Shows a non-cancelable dialog with a title, a text body and either a cancel/confirm pair or a
 * single confirm button, and reports taps to a DialogClick listener. The constructor inflates the
 * layout, looks up the views, wires all three buttons to onClick and then fills in the title and
 * content. onClick maps each button id to onCancel or onConfirm and then dismisses. The listener
 * is optional and may be set at any time before a tap.
 */
package com.lanrovan.wacwebview.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.wacwebview.R;
import com.lanrovan.wacwebview.util.WvViewUtils;

public class AuthorityDialog extends Dialog implements View.OnClickListener {
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView lonelyConfirmButton;
    private TextView titleView;
    private LinearLayout contentLayout;
    private TextView contentView;
    private View lonelyLayout;
    private View happyLayout;
    private View divider;
    private DialogClick listener;
    private final LayoutInflater inflater;

    public AuthorityDialog(Context context, String title, String content, boolean isLonelyButton) {
        super(context, R.style.wv_CustomDialog);
        setContentView(R.layout.wv_kuaidai_dig_authority_base);
        titleView = (TextView) findViewById(R.id.wv_tvTitle);
        contentView = (TextView) findViewById(R.id.wv_tvContent);
        contentLayout = (LinearLayout) findViewById(R.id.wv_llContent);
        cancelButton = (TextView) findViewById(R.id.wv_tvCancel);
        confirmButton = (TextView) findViewById(R.id.wv_tvConfime);
        lonelyConfirmButton = (TextView) findViewById(R.id.wv_tvConfimeLonely);
        lonelyLayout = findViewById(R.id.wv_llLonely);
        happyLayout = findViewById(R.id.wv_llHappy);
        divider = findViewById(R.id.wv_dig_divider);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        lonelyConfirmButton.setOnClickListener(this);
        // The back key does not close the dialog; only a button tap dismisses it.
        setCancelable(false);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();

        showTitle(title);
        showContent(content);
        // Single-button mode swaps the two-button row for the row holding the lone confirm button.
        if (isLonelyButton) {
            WvViewUtils.hide(happyLayout);
            WvViewUtils.show(lonelyLayout);
        }
        // showTitle above made the title and divider visible, so a null title has to hide them
        // again after that call.
        if (title == null) {
            WvViewUtils.hide(titleView);
            WvViewUtils.hide(divider);
        }

    }

    public void showTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void showContent(String content) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(content);
    }

    public void setListener(DialogClick listener) {
        this.listener = listener;
    }

    /**
     * Both confirm ids lead to onConfirm, so the listener cannot tell them apart; each of the
     * three buttons dismisses the dialog even when no listener is set.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wv_tvCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.wv_tvConfime) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.wv_tvConfimeLonely) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    /**
     * Callback for button taps, called before the dialog is dismissed.
     */
    public static interface DialogClick {
        public void onCancel();

        public void onConfirm();
    }
}
