/*
 * Styles amount text for the list items. formatText first colors the whole text green when it
 * starts with a minus sign and a number, then shrinks the part that follows a plus separator to
 * 68% size. Building a SpannableStringBuilder from the already colored text keeps its color span,
 * so both styles can appear together. Either step returns its input unchanged when its pattern
 * does not match or when an exception is thrown.
 */
package com.finance.home.presentation.view.list.models.helper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.sdkfinancehome.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TextHelper {

    private final Pattern amountPattern;
    private final Pattern negativePattern;

    private final Context context;

    @Inject
    TextHelper(Context context) {
        this.context = context;
        // Matches digits, dots and ASCII or fullwidth percent signs, then a plus sign (ASCII or
        // fullwidth) and more of the same; group 1 spans from the plus sign to the end of the
        // match, so for "5%+1.2%" it covers "+1.2%" at indices 2 to 7.
        amountPattern = Pattern.compile("[\\d\\.%％]+([\\+＋][\\d\\.%％]+)");
        // Matches text that begins with '-' and then one or more characters from the class of
        // digits, '.' and '|', followed by anything.
        negativePattern = Pattern.compile("^-[\\d|.]+.*");
    }

    /**
     * A null text hides the view, while non-null text only sets the text and leaves visibility as
     * it was, so a view hidden earlier stays GONE.
     */
    public void setTextOrHide(TextView textView, CharSequence text) {
        if (null == text) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    /**
     * Null or empty input returns an empty string; for "-3.5%+1%" the whole text is colored green
     * and "+1%" is drawn at 68% size.
     */
    public CharSequence formatText(CharSequence text) {

        if (!TextUtils.isEmpty(text)) {
            return applyRelativeSizeSpan(applyColorSpan(text));
        }

        return "";
    }

    /**
     * 将形如 A+B 的文字中的B设置为68%字体大小，分割符为+或＋
     */
    private CharSequence applyRelativeSizeSpan(CharSequence text) {
        Matcher plusMatcher = amountPattern.matcher(text);
        try {
            // find only styles the first match in the text.
            if (plusMatcher.find()) {
                SpannableStringBuilder spannableStringBuilder =
                        new SpannableStringBuilder(text);
                // The span starts at the plus sign because group 1 includes it, so the separator
                // is shrunk together with the number after it.
                spannableStringBuilder.setSpan(
                        new RelativeSizeSpan(0.68f),
                        plusMatcher.start(1),
                        plusMatcher.end(1),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableStringBuilder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private CharSequence applyColorSpan(CharSequence originText){
        if(TextUtils.isEmpty(originText)) {
            return originText;
        }

        try {
            Matcher matcher = negativePattern.matcher(originText);
            if(matcher.find()) {
                SpannableStringBuilder spannableStringBuilder =
                        new SpannableStringBuilder(originText);
                // The color spans the entire text, not only the number, and is read from the
                // Resources cached by ResourceProvider.
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(ResourceProvider.getResources2(context).getColor(R.color.fin_sdk_green)),
                        0,
                        originText.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableStringBuilder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originText;
    }
}
