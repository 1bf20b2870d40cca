/*
 * Builds a chained alert on a plain Dialog. The constructor fetches the default display, and
 * build() inflates the layout and hides every part. The setters fill in text, attach click
 * handlers and raise one flag per part, and show() turns those flags into visibility before
 * displaying. build() must run before any setter or show(), because they all use the views and the
 * Dialog it creates. Empty strings are replaced by fixed fallback texts, and when nothing is set
 * the dialog still shows a title and one dismissing button.
 */
package com.quarevan.financial.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout bgLayout;
    private TextView titleView;
    private TextView messageView;
    private Button posButton;
    private Button negButton;
    private ImageView lineView;
    private Display display;
    /**
     * Each flag records that its setter ran. applyVisibility reads the flags at show time, and
     * none of them is ever cleared.
     */
    private boolean titleSet = false;
    private boolean messageSet = false;
    private boolean posSet = false;
    private boolean negSet = false;

    public AlertDialog(Context context) {
        this.context = context;
        // Only the display is kept, because build() sizes the dialog from its width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

        bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negButton = (Button) view.findViewById(R.id.btn_neg);
        negButton.setVisibility(View.GONE);
        posButton = (Button) view.findViewById(R.id.btn_pos);
        posButton.setVisibility(View.GONE);
        lineView = (ImageView) view.findViewById(R.id.img_line);
        lineView.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The content is 80% of the display width, so 1080 px gives 864, and the height follows
        // the content.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleSet = true;
        // Only the empty string triggers the fallback text; any other value, null included, is
        // passed to setText as given.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public AlertDialog setMessage(String msg) {
        messageSet = true;
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        posSet = true;
        if ("".equals(text)) {
            posButton.setText("确定");
        } else {
            posButton.setText(text);
        }
        // The caller's listener runs before the dialog is dismissed. It is called without a null
        // check, so a listener must be passed.
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        negSet = true;
        if ("".equals(text)) {
            negButton.setText("取消");
        } else {
            negButton.setText(text);
        }
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }

    private void applyVisibility() {
        // When neither title nor message is set, the title slot is reused for a fallback heading
        // so the dialog is never empty.
        if (!titleSet && !messageSet) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (titleSet) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (messageSet) {
            messageView.setVisibility(View.VISIBLE);
        }
        // When no button is set, the positive button gets default text and a handler that only
        // dismisses.
        if (!posSet && !negSet) {
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The divider image is shown only when both buttons are visible.
        if (posSet && negSet) {
            posButton.setVisibility(View.VISIBLE);
            negButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

        if (posSet && !negSet) {
            posButton.setVisibility(View.VISIBLE);
        }

        if (!posSet && negSet) {
            negButton.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // Visibility is applied here rather than in the setters, so the order of setter calls does
        // not matter.
        applyVisibility();
        dialog.show();
    }
}
