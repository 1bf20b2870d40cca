/*
 * Full-screen white dialog that explains the password field. It renders a safety note from an HTML
 * string, which opens the security statement when tapped. It also shows a line with the bank name
 * and a tap-to-dial phone number. The activity is kept so the click handler can pass it to
 * BAALink.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.util.URLSpanNoUnderline;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.config.BAALink;

public class BAANbkPwdExplainDialog extends BAABaseDialogWhite {
    private TextView safetyView;
    private TextView phoneView;
    Activity activity;

    public BAANbkPwdExplainDialog(Activity activity, String nameStr, String phoneStr) {
        super(activity);
        this.activity = activity;
        SpannableString phone = new SpannableString(activity.getString(R.string.baa_explain_pwd_7, new Object[]{nameStr, phoneStr}));
        Drawable d = activity.getResources().getDrawable(R.drawable.baa_icon_phone);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The link spans the first place phoneStr appears in the formatted line. A string without
        // it gives indexOf -1, and setSpan fails on the negative start.
        phone.setSpan(new URLSpanNoUnderline("tel:" + phoneStr, activity.getResources().getColor(R.color.baaBGBlue)), phone.toString().indexOf(phoneStr), phone.toString().indexOf(phoneStr) + phoneStr.length(), 17);
        this.safetyView = (TextView)this.findViewById(R.id.tvExplainSafety);
        this.safetyView.setText(Html.fromHtml(activity.getString(R.string.baa_explain_pwd_4)));
        this.phoneView = (TextView)this.findViewById(R.id.tvBankPhone);
        this.phoneView.setText(phone);
        // LinkMovementMethod is what makes the tel: span tappable.
        this.phoneView.setMovementMethod(new LinkMovementMethod());
        // The whole safety TextView is the click target, not a span inside the HTML.
        this.safetyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BAALink.openSecurityStatement(BAANbkPwdExplainDialog.this.activity);
            }
        });
        // hide the security statement link when no handler is registered for it
        if(!UrlDistributor.canHandle("lanrovan://security_statement")) {
            ViewUtils.hide(this.safetyView);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.baa_dig_explain_pwd;
    }
}
