/*
 * A ResourceStore built with the fixed argument 6, with no behaviour of its own.
 */
package unnamed;

public final class DefaultSettings extends ResourceStore {
    public DefaultSettings() {
        super(6);
    }
}
