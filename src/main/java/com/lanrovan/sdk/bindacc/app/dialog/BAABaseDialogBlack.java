/*
 * Abstract dark-styled dialog frame. At construction it inflates the subclass layout from
 * getLayoutId() into llContent, wires the close icon to dismiss, and sets the window width to the
 * display width. It uses the same frame layout as the white variant and differs in theme.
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

public abstract class BAABaseDialogBlack extends Dialog implements View.OnClickListener {
    private LinearLayout contentLayout;
    private final LayoutInflater inflater;

    public BAABaseDialogBlack(Context context) {
        super(context, R.style.BAABlackDialog);
        this.setContentView(R.layout.baa_dig_base_white);
        this.findViewById(R.id.ivClose).setOnClickListener(this);
        this.contentLayout = (LinearLayout)this.findViewById(R.id.llContent);
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // getLayoutId() is called from this constructor before subclass fields are initialized, so
        // overrides must return a constant and not depend on instance state.
        this.contentLayout.addView(this.inflater.inflate(this.getLayoutId(), null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager wm = (WindowManager)context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ivClose) {
            this.dismiss();
        }

    }

    protected abstract int getLayoutId();
}
