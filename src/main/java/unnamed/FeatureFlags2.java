package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.quarevan.financial.FinanceApp;

/**
 * The large-font mode switch and the screen-size scale of the finance pages (one shared object
 * under several names).
 */
public final class FeatureFlags2 {
    public static final FeatureFlags2 INSTANCE = new FeatureFlags2();
    public static final FeatureFlags2 instance = INSTANCE;
    public static final FeatureFlags2 config = INSTANCE;
    public static final FeatureFlags2 scaleMode = INSTANCE;
    public static final FeatureFlags2 Compact = INSTANCE;

    private static final String KEY_LARGE_FONT = "LARGE_FONT_MODE_ENABLED_KEY";
    private static final String KEY_SCALE = "ADAPTIVE_SCREEN_ADAPTER_SCALE_FACTOR_KEY";

    /** Page scale chosen by the web page: 1.2 enlarged, else 1.0. */
    public float scaleFactor;

    private FeatureFlags2() {
        SharedPreferences prefs = prefs();
        scaleFactor = prefs == null ? 1.0f : prefs.getFloat(KEY_SCALE, 1.0f);
    }

    private static SharedPreferences prefs() {
        Context context = FinanceApp.instance;
        return context == null ? null : context.getSharedPreferences("finance_cache_preference", Context.MODE_PRIVATE);
    }

    /** Whether large-font mode is on. */
    public boolean isEnabled() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean(KEY_LARGE_FONT, false);
    }

    /** Turns large-font mode on or off; it takes effect after a restart. */
    public void setEnabled(boolean enabled) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_LARGE_FONT, enabled).commit();
        }
    }

    /** Whether the page scale is enlarged. */
    public boolean isLargeScale() {
        return scaleFactor > 1.0f;
    }

    /** Whether the screen is narrower than 360dp, where sizes are scaled down to 5/6. */
    public boolean isSmallScreen() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels / metrics.density < 360f;
    }

    /** Same as {@link #isSmallScreen()}. */
    public boolean isCompactScreen() {
        return isSmallScreen();
    }

    /** Same as {@link #isSmallScreen()}. */
    public boolean isCompactLayout() {
        return isSmallScreen();
    }
}
