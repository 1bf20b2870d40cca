package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.mellebex.R;
import com.mellebex.model.Product;

/**
 * The big rate text of an investment product, and its colour set on the view showing it.
 */
public final class RateFormatter {

    /**
     * A non-empty price is shown as it is and an empty min gives "". Otherwise min is big and the
     * extra part small: plus as "+plus%", else max as "-max%". For example min "3.5" with plus "1.2"
     * shows "3.5" and "+1.2%". A null rate gives "" and leaves the colour.
     */
    public static CharSequence format(Product.Rate rate, TextView textView) {
        if (rate == null) {
            return "";
        }
        textView.setTextColor(getRateColor(rate, textView));
        String price = rate.getPrice();
        if (!TextUtils.isEmpty(price)) {
            return price;
        }
        String min = rate.getMin();
        if (TextUtils.isEmpty(min)) {
            return "";
        }
        String sub = "";
        if (!TextUtils.isEmpty(rate.getPlus())) {
            sub = StringUtils.concat3("+", rate.getPlus(), "%");
        } else if (!TextUtils.isEmpty(rate.getMax())) {
            sub = StringUtils.concat3("-", rate.getMax(), "%");
        }
        return Html.fromHtml(textView.getResources().getString(R.string.invest_placeholder_interest_rate_big_to_small, min, sub));
    }

    /** The given colour when it parses; else red, or green for a negative min. */
    private static int getRateColor(Product.Rate rate, TextView textView) {
        String color = rate.getColor();
        Integer parsed = TextUtils.isEmpty(color) ? null : ImageFontUtils.parseColor(-16777216, color);
        if (parsed != null) {
            return parsed;
        }
        int result = textView.getResources().getColor(R.color.invest_text_red1);
        try {
            if (!TextUtils.isEmpty(rate.getMin()) && Double.parseDouble(rate.getMin()) < 0D) {
                result = textView.getResources().getColor(R.color.invest_text_green1);
            }
        } catch (NumberFormatException ignore) {
        }
        return result;
    }
}
