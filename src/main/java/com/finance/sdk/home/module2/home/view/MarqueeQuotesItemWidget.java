/*
 * Builds one row of a scrolling marquee from a MarqueeInfo model, creating TextViews in code
 * instead of inflating a layout. show clears the old children and then branches on style. Style 1
 * lays out a market-index row of four texts and a trailing spacer; any other style lays out a news
 * row of a bold title and one description.
 */
package com.finance.sdk.home.module2.home.view;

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
     * A null model returns before any clearing, so the row keeps its previous content.
     */
    public void show(MarqueeInfoList.MarqueeInfo model) {
        if (model == null) {
            return;
        }
        //清空数据
        removeAllViews();

        //1: 市场指数  其他：新闻
        if (model.getStyle() == 1) {
            //市场指数
            addMarketIndexChildViews(model);
        } else {
            //新闻
            addNewsChildViews(model);
        }
    }

    /**
     * The title uses titleColor, and the three values share one color. The dp margins are 20
     * before the title and 30 before each value, 110dp in total, and the 67dp spacer adds fixed
     * trailing width.
     */
    private void addMarketIndexChildViews(@NonNull MarqueeInfoList.MarqueeInfo model) {
        // 上证指数
        createAndBindTextView(model.getTitle(), 14, model.getTitleColor(), 20, 0);

        // 涨幅
        createAndBindTextView(model.getDesc1(), 14, model.getColor(), 30, 0);

        // 涨幅百分比
        createAndBindTextView(model.getDesc2(), 14, model.getColor(), 30, 0);

        //涨跌标识
        createAndBindTextView(model.getDesc3(), 14, model.getColor(), 30, 0);

        View spaceView = new View(getContext());
        // A height of 0 means the spacer reserves only horizontal space and never adds to the
        // row's height.
        LayoutParams spaceViewLayoutParams = new LayoutParams(DensityUtil.dp2px(67), 0);
        spaceView.setLayoutParams(spaceViewLayoutParams);
        addView(spaceView);
    }

    private void addNewsChildViews(MarqueeInfoList.MarqueeInfo model) {
        // The description sits 2dp after the title and has 20dp after it, which keeps the pair
        // close together.
        createAndBindTextView(model.getTitle(), 16, model.getTitleColor(), 20, 0, true);
        createAndBindTextView(model.getDesc1(), 14, model.getColor(), 2, 20);
    }


    private void createAndBindTextView(String text, float fontSize, String fontColor, int leftMargin, int rightMargin) {
        createAndBindTextView(text, fontSize, fontColor, leftMargin, rightMargin, false);
    }

    /**
     * Each view is added to the row before it is configured. Margins go through DensityUtil.dp2px
     * and the text size uses dp units, so the text scales with screen density but not with the
     * user's font scale. Single-line text with an end ellipsis keeps every text to one line.
     */
    private void createAndBindTextView(String text, float fontSize, String fontColor, int leftMargin, int rightMargin, boolean isFakeBold) {
        TextView textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtil.dp2px(leftMargin);
        layoutParams.rightMargin = DensityUtil.dp2px(rightMargin);
        textView.setLayoutParams(layoutParams);
        addView(textView);

        //配置控件
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(ColorUtil.parse(fontColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        if (isFakeBold) {
            textView.getPaint().setFakeBoldText(true);
        }
    }
}
