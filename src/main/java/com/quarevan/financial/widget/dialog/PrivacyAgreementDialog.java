/*
 * Full-screen privacy consent dialog whose title and button visibility are fixed once, in
 * initViews during construction, from the type field. A fixed prompt sentence carries two
 * clickable spans for the agreement and privacy documents. The agree, disagree and close controls
 * report to the PrivacyAgreementListener, and close is treated as disagree. setContentHtml renders
 * HTML body text, and setPrivacyLinks replaces the prompt with caller text whose fixed range links
 * to the privacy document. Every handler calls the listener without a check, so setListener must
 * run before the user interacts.
 */
package com.quarevan.financial.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.lib.common.sdk.SDKManager;

public class PrivacyAgreementDialog extends Dialog {

    public interface PrivacyAgreementListener {
        void onAgree();
        void onDisagree();
        void onPrivacyClick();
        void onAgreementClick();
    }

    private TextView disagreeButton;
    private TextView agreeButton;
    private TextView privacyText;
    private TextView titleText;
    private ImageButton closeButton;
    private PrivacyAgreementDialog.PrivacyAgreementListener listener;
    private TextView contentText;

    // 100 marks the first-time prompt, any other value an update
    private int type = 100;

    public PrivacyAgreementDialog(Activity activity) {
        super(activity, R.style.Dialog_Fullscreen);
        initViews();
    }

    public PrivacyAgreementDialog(Activity activity, int type) {
        super(activity, R.style.Dialog_Fullscreen);
        // Assigned before initViews so the chosen title and buttons follow it; the field
        // initializer of 100 has already run by this point.
        this.type = type;
        initViews();
    }

    public void setType(int type) {
        // Only stores the value. The title and buttons were configured in the constructor, so a
        // later call does not change them.
        this.type = type;
    }

    public void setPrivacyLinks(String html) {
        SpannableString spannableString = new SpannableString(html);
        // The link covers characters 3 to 12 of the given text whatever it contains, so the text
        // must be at least 13 characters long or setSpan throws.
        spannableString.setSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View widget) {
                listener.onPrivacyClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // The link colour comes from the SDKManager context's resources. Underlining is
                // turned off, so links differ from plain text by colour only.
                ds.setColor(SDKManager.getInstance().getContext().getResources().getColor(R.color.html));
            }
        },3,13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text is wrapped as given, unlike setContentHtml, which parses it with Html.fromHtml.
        privacyText.setText(spannableString);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the spans only
        // change colour.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setContentHtml(String html){
        contentText.setText(Html.fromHtml(html));
    }

    private void initViews() {
        setContentView(R.layout.privacy_agreement_dialog);
        disagreeButton = (TextView) findViewById(R.id.tv_disallow);
        agreeButton = (TextView) findViewById(R.id.tv_agree);
        privacyText = (TextView) findViewById(R.id.tv_privacy);
        titleText = (TextView) findViewById(R.id.tvPrivacyTitle);
        closeButton = (ImageButton) findViewById(R.id.ib_close);
        contentText = (TextView)findViewById(R.id.tvContent);
        // Type 100 hides the close button, leaving agree and disagree as the on-screen choices.
        // Other types show the close button and relabel the agree button.
        if (type == 100) {
            titleText.setText("个人信息保护政策提示");
            disagreeButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            titleText.setText("个人信息保护政策更新");
            agreeButton.setText("确认并继续");
            disagreeButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        }

        final SpannableString spanText = new SpannableString("请阅读《用户注册协议》《个人信息保护政策》了解详细内容");

        // The span from 3 to 11 covers the first bracketed title in characters 3 to 10, brackets
        // included. The next span starts at 11 on the second bracket pair and ends at 21, just
        // after its closing bracket.
        spanText.setSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View widget) {
                listener.onAgreementClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(SDKManager.getInstance().getContext().getResources().getColor(R.color.html));
            }
        },3,11,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanText.setSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View widget) {
                listener.onPrivacyClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(SDKManager.getInstance().getContext().getResources().getColor(R.color.html));
            }
        },11,21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyText.setText(spanText);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                listener.onDisagree();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                listener.onAgree();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                // Closing is reported as a disagreement. The dialog is not dismissed here, which
                // leaves that to the listener.
                listener.onDisagree();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        });


    }

    public void setListener(PrivacyAgreementDialog.PrivacyAgreementListener listener) {
        this.listener = listener;
    }
}
