/*
 * Static wrappers around single framework calls for StaticLayout.Builder setup, an overlay
 * permission check and a UiModeManager lookup.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public abstract class PlatformCompat {
    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence charSequence, int end, TextPaint textPaint, int width) {
        // The layout text always starts at index 0 and ends at end (exclusive); width is the wrap width
        // in pixels.
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, width);
    }

    public static void setBuilderTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static int checkOverlayPermission(Context context) {
        // The result is PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        return context.checkSelfPermission("android.permission.SYSTEM_ALERT_WINDOW");
    }

    public static void setBuilderMaxLines(StaticLayout.Builder builder, int maxLines) {
        // Lines beyond maxLines are cut off, or ellipsized if the builder has an ellipsize mode
        // set.
        builder.setMaxLines(maxLines);
    }

    public static Object getUiModeManager(Context context) {
        // Typed as Object, so callers must cast it; getSystemService returns null when the service
        // is unavailable.
        return context.getSystemService(UiModeManager.class);
    }
}
