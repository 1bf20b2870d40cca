package com.lanrovan.android.creditguardsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.R;

/**
 * Title, message and either one button (which closes the dialog after its listener) or a
 * left/right pair (whose listener decides whether to close).
 */
public class CgSimpleTextDialog extends Dialog implements View.OnClickListener {

    public interface OnRLClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public interface OnSingleClickListener {
        void onSingleClick();
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;
    private final TextView singleButton;
    private OnRLClickListener rlClickListener;
    private OnSingleClickListener singleClickListener;

    public CgSimpleTextDialog(Context context) {
        this(context, false);
    }

    public CgSimpleTextDialog(Context context, boolean singleButton) {
        super(context, R.style.cg_Dialog);
        setContentView(R.layout.cg_dlg_simple_text);
        titleView = (TextView) findViewById(R.id.tvDlgTitle);
        contentView = (TextView) findViewById(R.id.tvDlgContent);
        leftButton = (TextView) findViewById(R.id.tvDlgLeft);
        rightButton = (TextView) findViewById(R.id.tvDlgRight);
        this.singleButton = (TextView) findViewById(R.id.tvDlgSingle);
        findViewById(R.id.llDlgTwoButtons).setVisibility(singleButton ? View.GONE : View.VISIBLE);
        this.singleButton.setVisibility(singleButton ? View.VISIBLE : View.GONE);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        this.singleButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    public void setTitleResId(int titleRes) {
        setTitle(titleRes);
    }

    public void setTitleWithIcon(int titleRes, int iconRes) {
        titleView.setText(titleRes);
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setTitleResIdWithIcon(int titleRes, int iconRes) {
        setTitleWithIcon(titleRes, iconRes);
    }

    /** The message under the title, from a string resource (callers pass the explanation text). */
    public void setTitleIcon(int messageRes) {
        contentView.setText(messageRes);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContentText(CharSequence content) {
        contentView.setText(content);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setLeftButtonTextRes(int textRes) {
        leftButton.setText(textRes);
    }

    public void setRightButtonTextRes(int textRes) {
        rightButton.setText(textRes);
    }

    public void setSingleButtonText(String text) {
        singleButton.setText(text);
    }

    public void setRLClickListener(OnRLClickListener listener) {
        this.rlClickListener = listener;
    }

    public void setSingleClickListener(OnSingleClickListener listener) {
        this.singleClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvDlgSingle) {
            if (singleClickListener != null) {
                singleClickListener.onSingleClick();
            }
            dismiss();
        } else if (rlClickListener == null) {
            dismiss();
        } else if (id == R.id.tvDlgLeft) {
            rlClickListener.onLeftClick();
        } else if (id == R.id.tvDlgRight) {
            rlClickListener.onRightClick();
        }
    }
}
