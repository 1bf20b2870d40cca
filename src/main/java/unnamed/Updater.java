package unnamed;

/**
 * Asks its owner to refresh what it shows, on the owner's own thread.
 */
public interface Updater {
    void postUpdate();
}
