/*
 * Static pass-throughs to the relative-drawable, locale and text-direction methods of TextView and
 * View. Each method forwards its arguments unchanged and returns the platform result.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public abstract class TextViewCompatHelper {

    /**
     * Relative means start and end follow the layout direction, so in a right-to-left layout start
     * is the right side.
     */
    public static void setRelativeDrawables(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        textView.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    /**
     * The ints are drawable resource ids; 0 leaves that side empty, and each drawable's bounds
     * come from its intrinsic size.
     */
    public static void setRelativeDrawablesWithIntrinsicBounds(TextView textView, int start, int top, int end, int bottom) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }


    public static void setRelativeDrawablesWithIntrinsicBounds(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }


    public static Locale getTextLocale(TextView textView) {
        return textView.getTextLocale();
    }

    /**
     * The array is ordered start, top, end, bottom.
     */
    public static Drawable[] getRelativeDrawables(TextView textView) {
        return textView.getCompoundDrawablesRelative();
    }

    /**
     * The direction reflects the resolved layout, such as left-to-right or right-to-left.
     */
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static void setTextDirection(View view, int textDirection) {
        view.setTextDirection(textDirection);
    }


    public static int getTextDirection(View view) {
        return view.getTextDirection();
    }
}
