/*
 * TextView that displays forum HTML with coloured, clickable links. setFormattedText takes the
 * current text, keeps the inside of the first <div> pair, drops <img/> tags and leftover div tags,
 * parses the rest with Html.fromHtml and keeps only its links, as MyURLSpan. A link tap reports
 * onAtUrlClicked and sets clickHandled, so the view-level onClick that follows skips onAtClicked.
 * Taps elsewhere report onAtClicked. A listener must be set before any tap.
 */
package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtTextView extends TextView implements View.OnClickListener {
    AtTextView.AtListener listener;
    /**
     * Set by a link tap and cleared by the next view click, so a link tap is not also reported as
     * a plain tap.
     */
    boolean clickHandled = false;

    public AtTextView(Context context) {
        super(context);
        init();
    }

    public AtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AtTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // LinkMovementMethod routes taps on ClickableSpans to their onClick; the transparent
        // highlight hides the pressed-link background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(this);
        setHighlightColor(getResources().getColor(
                android.R.color.transparent));
    }

    public void setFormattedText() {
        String originalText = getText().toString();
        Pattern pattern = Pattern.compile("<div>(.*?)</div>");
        Matcher matcher = pattern.matcher(originalText);
        // Only the first pair on one line is kept, since "." does not cross newlines here;
        // "<div>a</div><div>b</div>" yields "a".
        if (matcher.find()) {
            originalText = matcher.group(1);
        }

        pattern = Pattern.compile("<img.*?/>");
        matcher = pattern.matcher(originalText);
        while (matcher.find()) {
            // replace removes every copy of the matched tag, not just this occurrence.
            originalText = originalText.replace(matcher.group(), "");
        }


        originalText = originalText.replace("<div>", "");
        originalText = originalText.replace("</div>", "");
        Spannable text = (Spannable) Html.fromHtml(originalText);

        URLSpan[] urlSpans = text.getSpans(0, text.length(),
                URLSpan.class);
        SpannableStringBuilder borderlessText =
                new SpannableStringBuilder(text);
        // Clears all parsed formatting, including the default URLSpans, so only the replacement
        // link spans remain.
        borderlessText.clearSpans();
        for (URLSpan urlSpan : urlSpans) {
            borderlessText.setSpan(new AtTextView.MyURLSpan(
                            urlSpan.getURL()), text.getSpanStart(urlSpan),
                    text.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(borderlessText);
    }

    public void setAtListener(AtTextView.AtListener listener) {
        this.listener = listener;
    }

    public interface AtListener {
        void onAtClicked();
        void onAtUrlClicked(String url);
    }

    class MyURLSpan extends ClickableSpan {

        private String url;

        MyURLSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            listener.onAtUrlClicked(url);
            clickHandled = true;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links are drawn in the at-blue colour without the underline a plain link would get.
            ds.setColor(getResources().getColor(R.color.bbs_atBlue));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (!clickHandled) {
            listener.onAtClicked();
        }
        clickHandled = false;
    }
}
