/*
 * Imitates a dialog with a full-screen PopupWindow and exposes the DialogInterface cancel and
 * dismiss calls. The setters only store the title, message, button labels and listeners. show()
 * copies them into the inflated views, hides any button without a label, tags each visible control
 * with its role, and shows the window centered over the activity's decor view. onClick reads that
 * tag to pick the listener, and each tagged control ends in dismiss. Key handling lives in
 * BackKeyListener, which reads the dialog's keyListener, backKeyEnabled and cancelListener fields.
 */
package com.lanrovan.wacwebview.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrovan.wacwebview.R;
import com.lanrovan.wacwebview.util.WvLogUtils;

/**
 * 用PopupWindow实现的仿Dialog
 */
public class CustomPopupDialog implements DialogInterface, View.OnClickListener {

    /**
     * Must be an Activity for the cast in showWindow to succeed.
     */
    private Context context;
    private PopupWindow popupWindow;

    DialogInterface.OnKeyListener keyListener;
    OnCancelListener cancelListener;
    boolean backKeyEnabled = true;

    private ViewGroup contentView;
    private ViewGroup expansionView;

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    private boolean showCancelIcon;

    public CustomPopupDialog(Context context) {

        // A null context skips all setup and leaves popupWindow null; dismiss tolerates that.
        if (context != null) {
            this.context = context;

            View root = LayoutInflater.from(context).inflate(R.layout.webv_custom_dialog, null);
            expansionView = (ViewGroup) root.findViewById(R.id.wv_expansionView);
            contentView = (ViewGroup) root.findViewById(R.id.wv_contentView);

            // The root must be focusable in touch mode to receive key events, which is how the
            // back key reaches BackKeyListener.
            root.setFocusable(true);
            root.setFocusableInTouchMode(true);
            root.setOnKeyListener(new BackKeyListener(this));
            popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.wv_dialogWindowAnim);
            popupWindow.setFocusable(true);
            // The interceptor hands every touch straight to the root view and returns that view's
            // result.
            popupWindow.setTouchInterceptor(new TouchListener(this, root));

        }
    }

    public void setTitle(int resId) {
        title = context.getText(resId);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        positiveText = context.getText(resId);
        positiveListener = listener;
    }

    public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        negativeText = context.getText(resId);
        negativeListener = listener;
    }

    public void setContentView(View view) {
        if (expansionView != null) {
            expansionView.removeAllViews();
            expansionView.addView(view);
        }
    }

    /**
     * Call this after the setters: labels and listeners are read only here, so later setter calls
     * do not change a window that is already shown.
     */
    public void show() {
        View root = popupWindow.getContentView();

        //title
        TextView titleTv = (TextView) root.findViewById(R.id.wv_title);
        if (titleTv != null) {
            titleTv.setText(title);
        }

        //content
        TextView contentTv = (TextView) root.findViewById(R.id.wv_content);
        if (contentTv != null && message != null && message.length() >= 0) {
            contentTv.setText(message);
        }

        // close icon
        View closeIcon = root.findViewById(R.id.wv_ivCancel);
        // Tag 1000 marks the close icon; onClick dismisses on it without calling any listener.
        if (showCancelIcon) {
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setTag(1000);
            closeIcon.setOnClickListener(this);
        } else {
            closeIcon.setVisibility(View.GONE);
        }

        //ok
        TextView okBtn = (TextView) root.findViewById(R.id.wv_btnOk);
        if (okBtn != null) {
            // The tag is the AlertDialog button constant, which onClick switches on and passes on
            // as which.
            okBtn.setTag(AlertDialog.BUTTON_POSITIVE);
            // An empty or unset label hides the button; for example, never calling
            // setPositiveButton leaves only the negative button.
            if (positiveText != null && positiveText.length() > 0) {
                okBtn.setText(positiveText);
                okBtn.setOnClickListener(this);
            } else {
                okBtn.setVisibility(View.GONE);
            }
        }

        //negative
        TextView backBtn = (TextView) root.findViewById(R.id.wv_btnBack);
        if (backBtn != null) {
            backBtn.setTag(AlertDialog.BUTTON_NEGATIVE);
            if (negativeText != null && negativeText.length() > 0) {
                backBtn.setText(negativeText);
                backBtn.setOnClickListener(this);
            } else {
                backBtn.setVisibility(View.GONE);
            }
        }
        showWindow();
    }

    private void showWindow() {
        // peekDecorView returns null before the activity's window has a decor view; in that case,
        // or while the activity is finishing, show() does nothing.
        View parentView = ((Activity) context).getWindow().peekDecorView();
        if (parentView != null && !((Activity) context).isFinishing()) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Listeners run before dismiss and receive this object as the DialogInterface.
     */
    @Override
    public void onClick(View v) {
        int which = (Integer) v.getTag();

        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                if (positiveListener != null) {
                    positiveListener.onClick(this, which);
                }
                this.dismiss();
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                if (negativeListener != null) {
                    negativeListener.onClick(this, which);
                }
                this.dismiss();
                break;
            case 1000: // close icon
                this.dismiss();
                break;
        }

    }


    /**
     * cancel does not call cancelListener; only the back key path in BackKeyListener does.
     */
    @Override
    public void cancel() {
        this.dismiss();
    }

    @Override
    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }


    static class BackKeyListener implements View.OnKeyListener {

        final CustomPopupDialog dialog;

        BackKeyListener(CustomPopupDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (dialog.keyListener != null) {
                return dialog.keyListener.onKey(dialog, keyCode, event);
            }
            // Only a back key down event dismisses, after cancelListener runs; the up event and
            // other keys pass on by returning false.
            if (dialog.backKeyEnabled) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    WvLogUtils.log("test", "dialog key back");
                    if (dialog.cancelListener != null) {
                        dialog.cancelListener.onCancel(dialog);
                    }
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
            // back handling disabled: consume every key
            return true;
        }
    }

    static class TouchListener implements View.OnTouchListener {
        final View view;
        final CustomPopupDialog dialog;

        TouchListener(CustomPopupDialog dialog, View view) {
            this.dialog = dialog;
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return view.dispatchTouchEvent(event);
        }
    }

}
