/*
 * Holds one volatile SwitchHolder, so a replaced value is visible to every thread.
 */
package unnamed;

public final class LazyHolder {
    public volatile SwitchHolder state = new SwitchHolder(21, false);
}
