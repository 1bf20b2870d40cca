/*
 * Keeps a process-wide map from resource id to string in which the first non-empty value stored
 * for an id is kept.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

public abstract class ResourceCache {
    public static final SparseArray cache = new SparseArray<>();

    public static void cacheValue(int resourceId, String content) {
        CharSequence source = (CharSequence) cache.get(resourceId);
        if (!TextUtils.isEmpty(source)) {
            return;
        } else {
            cache.append(resourceId, content);
        }
    }
}
