/*
 * Turns HTML anchors in a text view's current text into colored, non-underlined clickable spans
 * that hand the link target to a callback. makeLinksClickable parses the shown text as HTML,
 * copies the plain characters into a new builder, places a CustomClickableSpan over each URL
 * span's range and sets the result back. It reads getText, so it has to run after each setText.
 * Each click is also reported to the Sensors analytics helper.
 */
package com.lanrovan.android.bbs.lib.profession.widget.imagetext;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;

public class AtTextView extends AppCompatTextView {

    interface OnClickableSpanClickListener {

        void onClick(String url);
    }

    class CustomClickableSpan extends ClickableSpan {
        private OnClickableSpanClickListener listener;
        private String                       url;

        CustomClickableSpan(OnClickableSpanClickListener listener, String url) {
            this.listener = listener;
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            listener.onClick(url);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The link color comes from a resource and underline is turned off, replacing the
            // default link look.
            ds.setColor(getContext().getResources().getColor(R.color.bbs_clickable_text_color));
            ds.setUnderlineText(false);
        }
    }

    public AtTextView(Context context) {
        super(context);
    }

    public AtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void makeLinksClickable(final OnClickableSpanClickListener listener) {
        // LinkMovementMethod routes taps to the ClickableSpan; without it the spans would not
        // react.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned text = Html.fromHtml(getText().toString());
        // Only plain characters are copied, so HTML styling other than links is dropped, while
        // span offsets from the parsed text still match the copy.
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(text.toString());
        URLSpan[] urls = text.getSpans(0, text.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, text, listener, span);
        }
        setText(clickableHtmlBuilder);
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, Spanned text, OnClickableSpanClickListener listener, final URLSpan
            urlSpan) {
        int start = text.getSpanStart(urlSpan);
        int end = text.getSpanEnd(urlSpan);
        // Exclusive-exclusive keeps the span from growing when text is inserted at its edges.
        int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        CustomClickableSpan clickableSpan = new CustomClickableSpan(listener, urlSpan.getURL());
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
