/*
 * Renders one marquee entry as a horizontal, vertically centred row of single-line text views.
 * show clears the row and picks a layout from the entry's style: a market-index row (title, three
 * values, then a fixed-width spacer) or a news row (bold title plus one description). Both layouts
 * build their text views through one helper that converts dp margins and sp sizes and parses the
 * colour strings.
 */
package com.finance.sdk.home.module.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.util.ColorUtil;
import com.finance.sdk.home.util.DensityUtil;

public class MarqueeQuotesItemWidget extends LinearLayoutCompat {

    public MarqueeQuotesItemWidget(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * A null entry returns before removeAllViews, so the children already shown stay on screen;
     * any other call rebuilds the row from scratch.
     */
    public void show(MarqueeInfoList.MarqueeInfo marqueeInfo) {
        if (marqueeInfo == null) {
            return;
        }
        removeAllViews();
        // Only style 1 gets the market-index layout; every other value, including 0 or an unknown
        // style, falls through to the news layout.
        if (marqueeInfo.getStyle() == 1) {
            addMarketIndexChildViews(marqueeInfo);
        } else {
            addNewsChildViews(marqueeInfo);
        }
    }

    private void addMarketIndexChildViews(@NonNull MarqueeInfoList.MarqueeInfo marqueeInfo) {
        createAndBindTextView(marqueeInfo.getTitle(), 14, marqueeInfo.getTitleColor(), 20, 0);
        createAndBindTextView(marqueeInfo.getDesc1(), 14, marqueeInfo.getColor(), 30, 0);
        createAndBindTextView(marqueeInfo.getDesc2(), 14, marqueeInfo.getColor(), 30, 0);
        createAndBindTextView(marqueeInfo.getDesc3(), 14, marqueeInfo.getColor(), 30, 0);

        // Empty view 67dp wide and 0 tall that only reserves horizontal space after the last
        // value.
        View view = new View(getContext());
        LayoutParams params = new LayoutParams(DensityUtil.dp2px(67.0F), 0);
        view.setLayoutParams(params);
        addView(view);
    }

    private void addNewsChildViews(MarqueeInfoList.MarqueeInfo marqueeInfo) {
        createAndBindTextView(marqueeInfo.getTitle(), 16, marqueeInfo.getTitleColor(), 20, 0, true);
        createAndBindTextView(marqueeInfo.getDesc1(), 14, marqueeInfo.getColor(), 2, 20);
    }

    /**
     * Non-bold shorthand for the builder below.
     */
    private void createAndBindTextView(String text, float textSizeInSp, String color, int marginStartDp, int marginEndDp) {
        createAndBindTextView(text, textSizeInSp, color, marginStartDp, marginEndDp, false);
    }

    private void createAndBindTextView(String text, float textSizeInSp, String color, int marginStartDp, int marginEndDp, boolean bold) {
        TextView textView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins are set as leftMargin and rightMargin, so they stay on the physical left and
        // right sides whatever the layout direction.
        params.leftMargin = DensityUtil.dp2px(marginStartDp);
        params.rightMargin = DensityUtil.dp2px(marginEndDp);
        textView.setLayoutParams(params);
        addView(textView);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        // Single line with an end ellipsis, so long text is cut with a trailing ellipsis instead
        // of wrapping and making the row taller.
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(ColorUtil.parse(color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeInSp);
        if (bold) {
            // Bold comes from the paint's fake-bold flag, not from a bold typeface.
            textView.getPaint().setFakeBoldText(true);
        }
    }
}
