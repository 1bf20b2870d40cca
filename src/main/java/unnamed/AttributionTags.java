package unnamed;

import android.content.Context;

/**
 * Static helper methods for accessing attribution tags
 */
public abstract class AttributionTags {

    /**
     * Context.getAttributionTag exists only on API 30 and later.
     */
    public static String attributionTag(Context context) {
        return context.getAttributionTag();
    }
}
