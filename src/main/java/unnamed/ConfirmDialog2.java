/*
 * Full-width, non-cancelable confirmation dialog showing a title and content, with cancel and
 * confirm buttons plus a second confirm button in its own container. Every button is handled by
 * this dialog's onClick, which notifies the optional listener and then dismisses. The listener is
 * a public field set after construction; with none, a click only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lanrovan.webview.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ConfirmDialog2 extends Dialog implements View.OnClickListener {
    public ConfirmListener listener;
    public final TextView confirmButton;
    public final View divider;
    public final View happyContainer;
    public final View lonelyContainer;

    public ConfirmDialog2(Activity activity, String title, String content) {
        super(activity, R.style.webv_CustomDialog);
        setContentView(R.layout.webv_dig_kuaidai_authority);
        TextView tvTitle = (TextView) findViewById(R.id.webv_tvTitle);
        TextView tvContent = (TextView) findViewById(R.id.webv_tvContent);
        LinearLayout llContent = (LinearLayout) findViewById(R.id.webv_llContent);
        TextView cancelButton = (TextView) findViewById(R.id.webv_tvCancel);
        this.confirmButton = (TextView) findViewById(R.id.webv_tvConfime);
        TextView lonelyConfirmButton = (TextView) findViewById(R.id.webv_tvConfimeLonely);
        this.lonelyContainer = findViewById(R.id.webv_llLonely);
        this.happyContainer = findViewById(R.id.webv_llHappy);
        this.divider = findViewById(R.id.webv_dig_divider);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        lonelyConfirmButton.setOnClickListener(this);
        // With cancel turned off, the back key and outside taps do not close the dialog, so it
        // closes through the dismiss calls in onClick.
        setCancelable(false);
        Display defaultDisplay = ((WindowManager) activity.getSystemService("window")).getDefaultDisplay();
        // The window width is set to the display's full width in pixels.
        getWindow().getAttributes().width = defaultDisplay.getWidth();
        tvTitle.setVisibility(View.VISIBLE);
        this.divider.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        // A null title sends the title and the divider to ApiConfig.hideView; a non-null title
        // keeps both visible.
        if (title == null) {
            ApiConfig.hideView(tvTitle);
            ApiConfig.hideView(this.divider);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.webv_tvCancel) {
            ConfirmListener confirmListener = this.listener;
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
            // Dismissing after the listener call means the listener runs while the dialog is still
            // showing.
            dismiss();
        } else if (id == R.id.webv_tvConfime) {
            ConfirmListener confirmListener2 = this.listener;
            if (confirmListener2 != null) {
                confirmListener2.onConfirm();
            }
            dismiss();
        } else if (id == R.id.webv_tvConfimeLonely) {
            ConfirmListener confirmListener3 = this.listener;
            if (confirmListener3 != null) {
                confirmListener3.onConfirm();
            }
            dismiss();
        }
        // Each click is passed to the analytics tracker after the listener call and dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
