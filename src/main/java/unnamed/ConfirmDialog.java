/*
 * Builds a confirmation dialog from the ui_confirm_layout layout and shows only the parts the
 * caller has filled in. Callers must call inflateView first, because every setter and show use the
 * views it looks up. Each setter fills its view and raises a flag. show reads those flags to
 * choose which views to make visible and supplies defaults when nothing was set. The flags are
 * never reset, so one instance keeps its earlier choices across repeated show calls.
 */
package unnamed;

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

import com.lanrovan.sdk.ui.R;

public final class ConfirmDialog {
    public Button cancelButton;
    public TextView contentView;
    public boolean contentSet = false;
    public boolean cancelSet = false;
    public boolean titleSet = false;
    public boolean confirmSet = false;
    public LinearLayout rootLayout;
    public final Context context;
    public Button confirmButton;
    public final Display display;
    public ImageView iconView;
    public Dialog dialog;
    public TextView titleView;

    public ConfirmDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    /**
     * All five views start hidden here; only show makes them visible, based on which setters ran.
     */
    public final void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.ui_confirm_layout, null);
        this.rootLayout = view.findViewById(R.id.lay_dialog);
        this.titleView = view.findViewById(R.id.txt_title);
        this.titleView.setVisibility(View.GONE);
        this.contentView = view.findViewById(R.id.txt_msg);
        this.contentView.setVisibility(View.GONE);
        this.cancelButton = view.findViewById(R.id.btn_neg);
        this.cancelButton.setVisibility(View.GONE);
        this.confirmButton = view.findViewById(R.id.btn_pos);
        this.confirmButton.setVisibility(View.GONE);
        this.iconView = view.findViewById(R.id.img_line);
        this.iconView.setVisibility(View.GONE);
        this.dialog = new Dialog(this.context, R.style.QYPopDialog);
        this.dialog.setContentView(view);
        // Dialog takes 80% of the screen width
        this.rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) ((double) this.display.getWidth() * 0.8D), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the message text and marks it for display. An empty string is replaced by a built-in
     * default label. A null value is not equal to "", so it is passed straight to setText.
     */
    public final void setContentText(String text) {
        this.contentSet = true;
        if ("".equals(text)) {
            this.contentView.setText("内容");
        } else {
            this.contentView.setText(text);
        }

    }

    /**
     * Marks the cancel button for display. An empty label gets a built-in default. The caller's
     * listener is wrapped in a DialogClickListener together with this dialog and kind 1; the
     * confirm button uses kind 0 for the same wrapper.
     */
    public final void setCancelButton(String text, final View.OnClickListener listener) {
        this.cancelSet = true;
        if ("".equals(text)) {
            this.cancelButton.setText("取消");
        } else {
            this.cancelButton.setText(text);
        }

        this.cancelButton.setOnClickListener(new DialogClickListener(this, listener, 1));
    }

    public final void setConfirmButton(String text, final View.OnClickListener listener) {
        this.confirmSet = true;
        if ("".equals(text)) {
            this.confirmButton.setText("确定");
        } else {
            this.confirmButton.setText(text);
        }

        this.confirmButton.setOnClickListener(new DialogClickListener(this, listener, 0));
    }

    public final void setTitleText(String text) {
        this.titleSet = true;
        if ("".equals(text)) {
            this.titleView.setText("标题");
        } else {
            this.titleView.setText(text);
        }

    }

    /**
     * Which views appear depends on the flags. With no title and no content, a default title is
     * shown. With no buttons at all, a default confirm button appears and its click goes to a
     * ClickHandler with kind 3 instead of a caller's listener. With both buttons, the icon view is
     * shown alongside them. With a single button, only that button is shown.
     */
    public final void show() {
        if (!this.titleSet && !this.contentSet) {
            this.titleView.setText("提示");
            this.titleView.setVisibility(View.VISIBLE);
        }

        if (this.titleSet) {
            this.titleView.setVisibility(View.VISIBLE);
        }

        if (this.contentSet) {
            this.contentView.setVisibility(View.VISIBLE);
        }

        if (!this.confirmSet && !this.cancelSet) {
            this.confirmButton.setText("确定");
            this.confirmButton.setVisibility(View.VISIBLE);
            this.confirmButton.setOnClickListener(new ClickHandler(this, 3));
        }

        if (this.confirmSet && this.cancelSet) {
            this.confirmButton.setVisibility(View.VISIBLE);
            this.cancelButton.setVisibility(View.VISIBLE);
            this.iconView.setVisibility(View.VISIBLE);
        }

        if (this.confirmSet && !this.cancelSet) {
            this.confirmButton.setVisibility(View.VISIBLE);
        }

        if (!this.confirmSet && this.cancelSet) {
            this.cancelButton.setVisibility(View.VISIBLE);
        }

        this.dialog.show();
    }
}
