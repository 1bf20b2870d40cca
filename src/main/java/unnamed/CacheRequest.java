/*
 * Immutable value object bundling a request's name, parameter map, cacheable and read-only flags,
 * a float weight and a backing file, all set once in the constructor.
 */
package unnamed;

import java.io.File;
import java.util.Map;

public final class CacheRequest {

    public final float weight;
    public final String name;
    public final File location; //文件
    public final boolean cacheable;
    public final boolean readOnly;
    public final Map params;

    public CacheRequest(String name, Map params, boolean cacheable, float weight, boolean readOnly, File location) {
        this.name = name;
        this.params = params;
        this.cacheable = cacheable;
        this.weight = weight;
        this.readOnly = readOnly;
        this.location = location;
    }
}
