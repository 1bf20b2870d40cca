/*
 * Groups the state for one request: a helper map, an item list, a worker bound to this context, a
 * cancel flag and a dismiss callback.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestContext {
    public static final ThreadLocal threadLocal = new ThreadLocal();
    public final HelperMap helper = new HelperMap();
    public final ArrayList items = new ArrayList();
    public final ExifReader worker = new ExifReader(this, 3);
    public boolean cancelled = false;
    public DismissCallback callback;
}
