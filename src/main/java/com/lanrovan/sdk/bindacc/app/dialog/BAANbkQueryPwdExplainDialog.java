/*
 * Shows a dialog explaining the bank's query password, with the bank's phone number as a tappable
 * dial link and a security-statement line. The phone text is built as a span over the formatted
 * string, and the statement line opens the security page on click but is hidden when no handler
 * exists for its link.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.util.URLSpanNoUnderline;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.config.BAALink;

public class BAANbkQueryPwdExplainDialog extends BAABaseDialogWhite
{
    private TextView safetyText;
    private TextView phoneText;
	Activity activity;

    public BAANbkQueryPwdExplainDialog(Activity activity, String bank, final String phone)
    {
        super(activity);
		this.activity = activity;
        SpannableString sPhone = new SpannableString(activity.getString(R.string.baa_explain_query_pwd_8, bank, phone));
        Drawable phoneDra = activity.getResources().getDrawable(R.drawable.baa_icon_phone);
        phoneDra.setBounds(0,0,phoneDra.getIntrinsicWidth(),phoneDra.getIntrinsicHeight());
        // The dial span covers the first occurrence of the phone number in the formatted text; for
        // a text containing "95555" at index 10, it spans 10 to 15 and opens "tel:95555".
        sPhone.setSpan(new URLSpanNoUnderline("tel:"+phone,activity.getResources().getColor(R.color.baaBGBlue)),sPhone.toString().indexOf(phone),sPhone.toString().indexOf(phone)+phone.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        safetyText = (TextView) findViewById(R.id.tvExplainSafety);
        safetyText.setText(Html.fromHtml(activity.getString(R.string.baa_explain_query_pwd_5)));

        phoneText = (TextView) findViewById(R.id.tvBankPhone);
        phoneText.setText(sPhone);
		// Without a link movement method the span would only be coloured text, and taps would not
		// reach its URL.
		phoneText.setMovementMethod(new LinkMovementMethod());

        safetyText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BAALink.openSecurityStatement(BAANbkQueryPwdExplainDialog.this.activity);
            }
        });

        // The listener is attached first and then the line is hidden when nothing can handle the
        // security-statement link, so the user never sees an entry that cannot open.
        if(!UrlDistributor.canHandle("lanrovan://security_statement"))
        {
            ViewUtils.hide(safetyText);
        }

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.baa_dig_explain_query_pwd;
    }

}
