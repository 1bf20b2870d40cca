/*
 * Shows a full-screen popup window that acts as a dialog with a title, message and up to two
 * buttons. It implements DialogInterface so button listeners receive it as the dialog. The caller
 * fills the public fields or calls setPositiveButton, then show reads those fields and binds them
 * to views; cancel and dismiss both close the popup. A null activity builds nothing, leaving
 * context and popupWindow null, so show and setPositiveButton need a non-null activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.lanrovan.webview.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class WebViewDialog implements DialogInterface, View.OnClickListener {
    public Context context;
    public PopupWindow popupWindow;
    public CharSequence title;
    public String message;
    public CharSequence okText;
    public CharSequence backText;
    public ViewGroup contentView;
    public ViewGroup expansionView;
    public OnClickListener okListener;
    public OnClickListener backListener;

    public WebViewDialog(Activity context) {
        if (context == null) return;
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.webv_custom_dialog, null);

        expansionView = view.findViewById(R.id.wv_expansionView);
        contentView = view.findViewById(R.id.wv_contentView);
        // The root view takes focus so the back-key listener attached to it receives key events.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new BackKeyListener(this));
        // -1 is MATCH_PARENT for both width and height, so the popup covers the whole window.
        popupWindow = new PopupWindow(view, -1, -1);
        popupWindow.setAnimationStyle(R.style.webv_dialogWindowAnim);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new TouchOutsideListener(view));
    }

    public void setPositiveButton(int textId, OnClickListener listener) {
        // Reads the text from context, so the constructor must have received a non-null activity.
        this.okText = context.getText(textId);
        this.okListener = listener;
    }

    public void show() {
        PopupWindow popupWindow = this.popupWindow;
        final View popupWindowContentView = popupWindow.getContentView();

        TextView title = popupWindowContentView.findViewById(R.id.wv_title);
        if (title != null){
            title.setText(this.title);
        }

        TextView content = popupWindowContentView.findViewById(R.id.wv_content);
        // A null message leaves the content view's text as it is in the layout.
        if (content != null && !(this.message == null || message.length() < 0)) {
            content.setText(this.message);
        }

        // The close icon is hidden in every dialog this class shows.
        popupWindowContentView.findViewById(R.id.wv_ivCancel).setVisibility(View.GONE);

        TextView ok = popupWindowContentView.findViewById(R.id.wv_btnOk);
        if (ok != null) {
            // Each button is tagged with its DialogInterface constant, which onClick reads to pick
            // the listener.
            ok.setTag(DialogInterface.BUTTON_POSITIVE);
            // A button with null or empty text is hidden and gets no click listener.
            if (this.okText != null && this.okText.length() > 0)
            {
                ok.setText(this.okText);
                ok.setOnClickListener(this);
            }else{
                ok.setVisibility(View.GONE);
            }
        }

        TextView back = popupWindowContentView.findViewById(R.id.wv_btnBack);
        if (back != null)
        {
            back.setTag(DialogInterface.BUTTON_NEGATIVE);
            if (this.backText != null && this.backText.length() > 0)
            {
                back.setText(this.backText);
                back.setOnClickListener(this);
            }else{
                back.setVisibility(View.GONE);
            }
        }

        // The cast holds because the constructor only accepts an Activity.
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        View decorView = window.peekDecorView();
        // The popup is shown only when the window has a decor view and the activity is not
        // finishing; otherwise show does nothing.
        if (decorView != null && !activity.isFinishing())
        {
            popupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The null check covers a dialog that was built with a null activity.
        if (this.popupWindow != null)
        {
            this.popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed to int, so only views with an Integer tag may route clicks here.
        int which = (int) v.getTag();
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                if (this.backListener != null) {
                    this.backListener.onClick(this, which);
                }
                // The dialog closes after the listener returns, whatever the listener does.
                dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if (this.okListener != null) {
                    this.okListener.onClick(this, which);
                }
                dismiss();
                break;
            // A view tagged 1000 closes the dialog without calling either listener.
            case 1000:
                dismiss();
                break;
        }
        // Every click is reported to the analytics helper after it is handled, including tags not
        // matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
