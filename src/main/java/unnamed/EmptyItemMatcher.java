package unnamed;

/**
 * The matcher for media no handler takes (stickers, non-text): it matches nothing.
 */
public final class EmptyItemMatcher implements ItemMatcher {
    public static final EmptyItemMatcher INSTANCE = new EmptyItemMatcher();

    @Override
    public boolean matches(Object item, ViewTarget viewTarget) {
        return false;
    }
}
