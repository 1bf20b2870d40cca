/*
 * A LifecycleListener that can also return its BaseDomain children as an array.
 */
package unnamed;

public interface ChildItemProvider
        extends LifecycleListener {
    BaseDomain[] getChildren();
}
