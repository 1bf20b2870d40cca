/*
 * Static helper returning Context.getExternalMediaDirs for the given context unchanged.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class ExternalMediaDirs {
    public static File[] getExternalMediaDirs(final Context context) {
        return context.getExternalMediaDirs();
    }
}
