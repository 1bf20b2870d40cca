/*
 * Builds the rate text for a Product.Rate and picks its text colour. The getRateText methods turn
 * price, min, plus and max into a CharSequence through string resources and Html.fromHtml. The
 * setAndGet wrappers first colour a TextView via getRateColor and then return that text for the
 * caller to set.
 */
package com.finance.sdk.home.util;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Product;

import unnamed.ImageFontUtils;
import unnamed.StringUtils;

public final class RateTextUtils {

    /**
     * A non-empty price is returned as is, and an empty min yields "". A non-empty plus wins over
     * max, so plus "0.5" with max "4" builds the suffix from plus and ignores max.
     */
    public static CharSequence getRateText1(Product.Rate data, Context context) {
        String price = data.getPrice();
        if (!android.text.TextUtils.isEmpty(price)) {
            return price;
        }
        String min = data.getMin();
        if (android.text.TextUtils.isEmpty(min)) {
            return "";
        }
        String plus = data.getPlus();
        String sub = "";
        if (!android.text.TextUtils.isEmpty(plus)) {
            sub = StringUtils.concat3("+", plus, "%");
        }
        String max = data.getMax();
        if (android.text.TextUtils.isEmpty(sub)
                && !android.text.TextUtils.isEmpty(max)) {
            sub = StringUtils.concat3("-", max, "%");
        }

        // The resource always gets two arguments; when both plus and max are empty, sub is still
        // "" and is passed that way.
        String format = getString(context,
                R.string.home_placeholder_interest_rate_big_to_small, min, sub);
        return Html.fromHtml(format);
    }

    private static String getString(Context context, int id, Object... formatArgs) {
        return context.getResources().getString(id, formatArgs);
    }

    /**
     * Chooses between price, min, plus and max the same way as getRateText1 but adds no percent
     * sign. The resource depends on the suffix: the one-argument format when sub is empty, the
     * two-argument one otherwise.
     */
    public static CharSequence getRateText2(Product.Rate data, Context context) {
        String price = data.getPrice();
        if (!android.text.TextUtils.isEmpty(price)) {
            return price;
        }
        String min = data.getMin();
        if (android.text.TextUtils.isEmpty(min)) {
            return "";
        }
        String plus = data.getPlus();
        String sub = "";
        if (!android.text.TextUtils.isEmpty(plus)) {
            sub = StringUtils.concat("+", plus);
        }
        String max = data.getMax();
        if (android.text.TextUtils.isEmpty(sub)
                && !android.text.TextUtils.isEmpty(max)) {
            sub = StringUtils.concat("-", max);
        }
        CharSequence formattedText;
        if (android.text.TextUtils.isEmpty(sub)) {
            formattedText = Html.fromHtml(getString(context,
                    R.string.home_placeholder_interest_rate_big_small, min));
        } else {
            formattedText = Html.fromHtml(getString(context,
                    R.string.home_placeholder_interest_rate_big_small_big_small, min, sub));
        }
        return formattedText;

    }

    /**
     * A null rate returns "" and leaves the TextView's colour untouched; neither wrapper sets the
     * text itself.
     */
    public static CharSequence setAndGetRateText1(Product.Rate rate, TextView textView) {
        if (null == rate) {
            return "";
        }

        configTextColor(rate, textView);

        return getRateText1(rate, textView.getContext());
    }

    public static CharSequence setAndGetRateText2(Product.Rate rate, TextView textView) {
        if (null == rate) {
            return "";
        }

        configTextColor(rate, textView);

        return getRateText2(rate, textView.getContext());
    }

    private static void configTextColor(Product.Rate rate, TextView textView) {
        int rateColor = getRateColor( rate,textView.getContext());
        textView.setTextColor(rateColor);
    }

    /**
     * A colour string is used whenever ImageFontUtils.parseColor returns non-null. Otherwise the
     * colour is red, switched to green when min parses to a negative number: "-1.2" gives green,
     * while "0" or an unparsable "abc" stays red.
     */
    public static int getRateColor(Product.Rate rate, Context context) {

        String color = rate.getColor();

        Integer parseColor = android.text.TextUtils.isEmpty(color) ? null
                : ImageFontUtils.parseColor(-16777216, color);

        if (parseColor != null) {
            return parseColor;
        }

        // default is red
        int defaultColor = getColor(context, R.color.home_text_red1);

        String min = rate.getMin();
        if (!android.text.TextUtils.isEmpty(min)) {
            try {
                double minValue = Double.parseDouble(min);
                if (minValue < 0D) {
                    //if min is negative,use green color instead
                    defaultColor = getColor(context, R.color.home_text_green1);
                }
            } catch (Exception ignore) {
            }
        }

        return defaultColor;

    }

    private static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }
}
