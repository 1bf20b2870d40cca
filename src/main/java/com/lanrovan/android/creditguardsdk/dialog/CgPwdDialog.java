package com.lanrovan.android.creditguardsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.R;

/**
 * Asks for the guard password. Confirm hands the typed text and the extra set by the caller to the
 * listener and closes the dialog; an empty password only shows a toast.
 */
public class CgPwdDialog extends Dialog implements View.OnClickListener {

    /** Receives the typed password and the dialog's extra. */
    public interface OnInputFinishListener {
        void onInputFinished(String password, Object extra);
    }

    private final TextView titleView;
    private final TextView hintView;
    private final EditText pwdInput;
    private final TextView rightButton;
    private OnInputFinishListener listener;
    private Object extra;

    public CgPwdDialog(Context context) {
        super(context, R.style.cg_Dialog);
        setContentView(R.layout.cg_dlg_pwd);
        titleView = (TextView) findViewById(R.id.tvDlgTitle);
        hintView = (TextView) findViewById(R.id.tvDlgHint);
        pwdInput = (EditText) findViewById(R.id.etDlgPwd);
        rightButton = (TextView) findViewById(R.id.tvDlgRight);
        rightButton.setOnClickListener(this);
        findViewById(R.id.tvDlgLeft).setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Title text with the lock icon in front. */
    public CgPwdDialog setTitleIcon(int titleRes) {
        titleView.setText(titleRes);
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cg_icon_lock, 0, 0, 0);
        return this;
    }

    public CgPwdDialog setInputHint(String hint) {
        hintView.setText(hint);
        hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CgPwdDialog setRightButtonText(String text) {
        rightButton.setText(text);
        return this;
    }

    public CgPwdDialog setOnInputFinishListener(OnInputFinishListener listener) {
        this.listener = listener;
        return this;
    }

    /** Handed back unchanged to the listener. */
    public CgPwdDialog setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvDlgRight) {
            String password = pwdInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                android.widget.Toast.makeText(getContext(), R.string.cg_input_baoling, android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onInputFinished(password, extra);
            }
        } else {
            dismiss();
        }
    }
}
