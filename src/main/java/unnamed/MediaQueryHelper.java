/*
 * Builds MediaStore selection strings for queries on the external files table.
 */
package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.Locale;

public abstract class MediaQueryHelper {
    public static final String[] mediaTypeArgs = new String[]{String.valueOf(1)};
    public static final Uri externalFilesUri = MediaStore.Files.getContentUri("external");

    public static String buildMediaSelection(String conditionExpr) {
        // AND binds tighter than OR, so a row matches either the first media type while not a GIF,
        // or the second media type plus the caller's condition. Both cases still need a positive
        // size.
        return "(media_type=? AND mime_type!='image/gif' OR media_type=? AND " + conditionExpr + ") AND _size>0";
    }

    public static String buildDurationClause() {
        // Both bounds are fixed. The minimum is 0 with a strict less-than, because the '=' is
        // added only for a non-zero minimum. The result is "0 < duration and duration <=
        // 9223372036854775807".
        long minDuration = Math.max(0L, 0L);
        String minInclusive = Math.max(0L, 0L) == 0L ? "" : "=";
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d", Long.valueOf(minDuration), minInclusive, Long.valueOf(Long.MAX_VALUE));
    }
}
