/*
 * Returns the Android layout direction for a locale by delegating to TextUtils.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public abstract class LocaleDirection{
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }

}
