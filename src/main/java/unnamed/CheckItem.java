package unnamed;

/**
 * One checked condition and whether it passed.
 */
public final class CheckItem {
    public boolean passed;
}
