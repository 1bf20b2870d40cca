package unnamed;

/**
 * Result of the asset authorization check: 0 authorized (or no dialog needed), 1 refused on the
 * authorization page, 2 not asked because the main screen was not in front, 3 the check failed.
 */
public interface AuthResultHandler {
    void onAuthResult(int code);
}
