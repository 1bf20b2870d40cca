/*
 * Full-screen dialog whose setters only store a title, content and two button texts with their
 * listeners; show() binds them to the views by id and then displays. The one-argument constructor
 * uses a fixed layout and a translucent window. The other constructor takes any layout, which must
 * contain the tvTitle, tvContent, btnCancel and btnOk views.
 */
package com.quarevan.financial.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.quarevan.financial.util.StatusBarUtil;

public class CustomDialog extends Dialog {

    private String title;
    private String content;
    private String okText;
    private String cancelText;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public CustomDialog(Context context, int resLayout) {
        super(context, R.style.Dialog_Fullscreen);
        setContentView(resLayout);
    }

    public CustomDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        StatusBarUtil.translucentWindow(getWindow());
        setContentView(R.layout.custom_dialog_2);
    }

    public CustomDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setContentText(String content) {
        this.content = content;
        return this;
    }

    public CustomDialog setCancelButton(String cancelText, View.OnClickListener onClickListener) {
        this.cancelText = cancelText;
        cancelListener = onClickListener;
        return this;
    }

    public CustomDialog setOkButton(String okText, View.OnClickListener onClickListener) {
        this.okText = okText;
        okListener = onClickListener;
        return this;
    }

    @Override
    public void show() {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        TextView cancelBtn = (TextView) findViewById(R.id.btnCancel);
        // A null or empty cancel text hides the cancel button, leaving only OK. The OK button is
        // always shown, even when its text is null.
        if (TextUtils.isEmpty(cancelText)) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setText(cancelText);
            cancelBtn.setOnClickListener(cancelListener);
        }
        TextView okBtn = ((TextView) findViewById(R.id.btnOk));
        okBtn.setText(okText);
        okBtn.setOnClickListener(okListener);

        // Views are filled before super.show(), so changes made by setters after show() appear
        // only on the next call.
        super.show();
    }

}
