package unnamed;

/**
 * Told whether a login (or another yes/no step) ended in success.
 */
public interface ToggleListener {
    void onResult(boolean success);
}
