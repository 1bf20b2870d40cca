package com.finance.sdk.home.module.home.base.base_shelf;

import android.view.View;

import com.finance.sdk.home.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a shelf item's line chart from the product's rate data. Values that are not numbers
 * (e.g. "--" or "5.2%") are read without the percent sign, or skipped.
 */
final class LineChartUtils {
    private LineChartUtils() {
    }

    /** A plain rate draws its range, min to max. */
    static void setLineChartView(LineChartView view, Product.Rate rate, boolean fill) {
        List<String> values = new ArrayList<>();
        values.add(rate.getMin());
        values.add(rate.getMax());
        view.setPoints(parse(values), fill);
    }

    /** The container shows only when the chart has at least two points to draw. */
    static void setLineChartView(View container, LineChartView view, Product.LineChartRate rate, boolean fill) {
        List<Float> points = parse(rate.getPoints());
        view.setPoints(points, fill);
        container.setVisibility(points.size() < 2 ? View.GONE : View.VISIBLE);
    }

    private static List<Float> parse(List<String> values) {
        List<Float> points = new ArrayList<>();
        if (values == null) {
            return points;
        }
        for (String v : values) {
            if (v == null) {
                continue;
            }
            try {
                points.add(Float.parseFloat(v.replace("%", "").trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return points;
    }
}
