/*
 * Base alert dialog that inflates a shared frame with a title, a text body or custom content area,
 * and a bottom bar. The bar holds either cancel and confirm buttons or a single lone confirm
 * button. Subclasses set a string body or inflate their own layout into the content area, then
 * override confirm or onCancelClick; both defaults only dismiss. The dialog itself listens to all
 * three buttons, and onClick routes each click by view id.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.sdk.bindacc.R;

public class BAABaseAlertDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView contentText;
    private LinearLayout contentLayout;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView confirmLonelyButton;
    private final LayoutInflater inflater;

    public BAABaseAlertDialog(Context context) {
        super(context, R.style.BAABaseDialog);
        this.setContentView(R.layout.baa_dig_base);
        this.titleView = (TextView)this.findViewById(R.id.tvTitle);
        this.contentText = (TextView)this.findViewById(R.id.tvContent);
        this.contentLayout = (LinearLayout)this.findViewById(R.id.llContent);
        this.cancelButton = (TextView)this.findViewById(R.id.tvCancel);
        this.confirmButton = (TextView)this.findViewById(R.id.tvConfirm);
        this.confirmLonelyButton = (TextView)this.findViewById(R.id.tvConfirmLonely);
        // The string matches Context.LAYOUT_INFLATER_SERVICE; the inflater is kept for
        // setContentLayout.
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.confirmLonelyButton.setOnClickListener(this);
        WindowManager wm = (WindowManager)context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Sets the window attribute width to the default display's width in pixels.
        lp.width = display.getWidth();
    }

    /**
     * Lonely mode shows llLonely (single confirm) and hides llHappy (cancel plus confirm); false
     * does the reverse.
     */
    public void setLonelyMode(boolean lonelyMode) {
        if(lonelyMode) {
            ViewUtils.show(this.findViewById(R.id.llLonely));
            ViewUtils.hide(this.findViewById(R.id.llHappy));
        } else {
            ViewUtils.hide(this.findViewById(R.id.llLonely));
            ViewUtils.show(this.findViewById(R.id.llHappy));
        }

    }

    public void setBottomHidden(boolean hidden) {
        if(hidden) {
            ViewUtils.hide(this.findViewById(R.id.rlBottom));
        } else {
            ViewUtils.show(this.findViewById(R.id.rlBottom));
        }

    }

    /**
     * Takes a string resource id, not text, and makes the body visible again in case
     * setContentLayout had hidden it.
     */
    public void setContentText(int contentText) {
        this.contentText.setVisibility(View.VISIBLE);
        this.contentText.setText(contentText);
    }

    public void setContentLayout(int contentLayoutId) {
        // The child is inflated with a null parent, so its root layout params are not resolved
        // against llContent.
        View child = this.inflater.inflate(contentLayoutId, null);
        if(child != null) {
            this.contentText.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.VISIBLE);
            // Each call appends another child rather than replacing the previous one.
            this.contentLayout.addView(child);
        }

    }

    public void onCancelClick() {
        this.dismiss();
    }

    public void confirm() {
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The three checks are separate ifs, but the ids differ, so one click matches at most one
        // branch.
        if(R.id.tvCancel == v.getId()) {
            this.onCancelClick();
        }

        if(R.id.tvConfirm == v.getId()) {
            this.confirm();
        }

        if(R.id.tvConfirmLonely == v.getId()) {
            this.confirm();
        }

    }
}
