package unnamed;

/**
 * Decides whether item corresponds to viewTarget.
 */
public interface ItemMatcher {
    boolean matches(Object item, ViewTarget viewTarget);
}
