package unnamed;

/**
 * Decides whether obj corresponds to viewTarget.
 */
public interface ItemMatcher {
    boolean matches(Object obj, ViewTarget viewTarget);
}
