/*
 * One shared MediaManager, built with 18 when the class loads, for static access.
 */
package unnamed;

public abstract class ResourceCache2 {
    public static final MediaManager CACHE = new MediaManager(18);
}
