/*
 * Full-screen white dialog that explains the account name field. It shows a formatted line
 * embedding a bank name and phone number, and turns the number into a tap-to-dial link.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.lanrovan.lib.extension.util.URLSpanNoUnderline;
import com.lanrovan.sdk.bindacc.R;

public class BAANbkNameExplainDialog extends BAABaseDialogWhite {
    private TextView phoneView;

    public BAANbkNameExplainDialog(Activity context, String nameStr, String phoneStr) {
        super(context);
        SpannableString phone = new SpannableString(context.getString(R.string.baa_explain_name_4, new Object[]{nameStr, phoneStr}));
        Drawable d = context.getResources().getDrawable(R.drawable.baa_icon_phone);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The span covers the first place phoneStr appears in the formatted text. If phoneStr is
        // absent, indexOf returns -1 and setSpan rejects the negative start.
        phone.setSpan(new URLSpanNoUnderline("tel:" + phoneStr, context.getResources().getColor(R.color.baaBGBlue)), phone.toString().indexOf(phoneStr), phone.toString().indexOf(phoneStr) + phoneStr.length(), 17);
        this.phoneView = (TextView)this.findViewById(R.id.tvBankPhone);
        this.phoneView.setText(phone);
        // LinkMovementMethod lets the tel: span respond to taps.
        this.phoneView.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.baa_dig_explain_name;
    }
}
