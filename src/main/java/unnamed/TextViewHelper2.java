/*
 * Static pass-through wrappers for TextView and ICU calls. They return the digit strings of ICU
 * decimal format symbols and a TextView's precomputed-text metrics params, and set its
 * first-baseline-to-top height.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

public abstract class TextViewHelper2 {

    public static String[] getDigitStrings(DecimalFormatSymbols dfmt) {
        return dfmt.getDigitStrings();
    }

    public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int firstBaselineToTopHeight) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
    }
}
