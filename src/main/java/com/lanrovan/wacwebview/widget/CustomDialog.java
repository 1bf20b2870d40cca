/*
 * Builds a non-cancelable confirm dialog with a title, a message and either two buttons or one,
 * and reports taps through DialogClick. The constructor inflates the shared authority layout,
 * caches the views, makes this class the click handler for all three buttons, then calls showTitle
 * and showContent. setConfirmText can relabel the two-button confirm afterwards. onClick calls the
 * optional listener and then dismisses.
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

/**
 * 自定义对话框
 *
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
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

    /**
     * Also restores title and divider visibility, undoing the hide the constructor applies for a
     * null title.
     */
    public void showTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setListener(DialogClick listener) {
        this.listener = listener;
    }

    public void showContent(String content) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(content);
    }

    /**
     * Only changes the confirm button of the two-button row; in single-button mode the visible
     * button keeps its layout text.
     */
    public void setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
    }

    public CustomDialog(Context context, String title, String content, boolean isLonelyButton) {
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
        // With cancelable off, the back key does not close the dialog, so a button tap is the way
        // out.
        setCancelable(false);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();

        showTitle(title);
        showContent(content);
        // Single-button mode hides the cancel/confirm row and shows the row with the lone confirm
        // button.
        if (isLonelyButton) {
            WvViewUtils.hide(happyLayout);
            WvViewUtils.show(lonelyLayout);
        }
        // showTitle always makes the title and divider visible, so a null title is hidden here,
        // after that call.
        if (title == null) {
            WvViewUtils.hide(titleView);
            WvViewUtils.hide(divider);
        }

    }

    /**
     * Both confirm ids report onConfirm; each of the three buttons dismisses the dialog whether or
     * not a listener is set.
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
     * Receives the tap before dismiss runs.
     */
    public static interface DialogClick {
        public void onCancel();

        public void onConfirm();
    }

}
