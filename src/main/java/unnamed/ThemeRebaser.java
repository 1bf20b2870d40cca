/*
 * Static helper that rebases the given theme through Theme.rebase.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ThemeRebaser {
    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
