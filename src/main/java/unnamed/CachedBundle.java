package unnamed;

import java.util.Map;

/**
 * A loaded offline package: its record, the handler for its root, the page path map and the
 * resourceId read from its config.json.
 */
public final class CachedBundle {
    public PackageRecord record;
    public MultiTypeHandler handler;
    public Map pathMap;
    public String resourceId;
}
