package unnamed;

/**
 * A web page handler the registry matches against page URLs; one that is also a
 * ChildItemProvider is registered under each domain it lists, any other under the wildcard.
 */
public interface PageHandler extends LifecycleListener {
}
