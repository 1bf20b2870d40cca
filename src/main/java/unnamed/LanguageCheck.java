/*
 * Singleton ResourceStore whose isEmptyState is true when LocaleDirection gives 1 for the default
 * locale.
 */
package unnamed;

import java.util.Locale;

public final class LanguageCheck
        extends ResourceStore {

    public LanguageCheck() {
        super(null);
    }

    @Override
    public final boolean isEmptyState() {
        // The locale is read on each call, so a change of default locale is seen on the next call.
        return LocaleDirection.getLayoutDirection(Locale.getDefault())== 1;
    }

    public static final LanguageCheck INSTANCE = new LanguageCheck();

}
