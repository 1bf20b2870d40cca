package unnamed;

/**
 * Marker for web view plugins. Callers test each plugin for the narrower listener interfaces
 * (page finished, web view created or destroyed, URL loading, ...) before calling it.
 */
public interface LifecycleListener {
}
