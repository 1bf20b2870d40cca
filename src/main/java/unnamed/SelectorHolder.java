package unnamed;

/**
 * Holds the picture selector that a folder picked in its dialog goes back to.
 */
public final class SelectorHolder {
    public final Object selector;

    public SelectorHolder(Object selector) {
        this.selector = selector;
    }
}
