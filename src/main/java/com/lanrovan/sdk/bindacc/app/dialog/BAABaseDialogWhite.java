/*
 * Abstract full-screen white dialog frame. It inflates the subclass layout into llContent, paints
 * that area with getBackgroundColor(), dismisses on the close icon, and sets the window width and
 * height to the display size. Subclasses supply getLayoutId() and look up their own views after
 * super returns.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lanrovan.sdk.bindacc.R;

public abstract class BAABaseDialogWhite extends Dialog implements View.OnClickListener {
    private LinearLayout contentLayout;
    private final LayoutInflater inflater;

    public BAABaseDialogWhite(Context context) {
        super(context, R.style.BAAWhiteDialog);
        this.setContentView(R.layout.baa_dig_base_white);
        this.findViewById(R.id.ivClose).setOnClickListener(this);
        this.contentLayout = (LinearLayout)this.findViewById(R.id.llContent);
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.contentLayout.addView(this.inflater.inflate(this.getLayoutId(), null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // getBackgroundColor() also runs during construction, so an override sees its subclass
        // fields still unset; the default reads the baaBGDialogWhite color resource.
        this.contentLayout.setBackgroundColor(this.getBackgroundColor());
        WindowManager wm = (WindowManager)context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ivClose) {
            this.dismiss();
        }

    }

    protected abstract int getLayoutId();

    protected int getBackgroundColor() {
        return this.getContext().getResources().getColor(R.color.baaBGDialogWhite);
    }
}
