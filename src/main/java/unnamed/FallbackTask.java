/*
 * ResourceStore subclass whose only behavior is passing 6 to the parent constructor.
 */
package unnamed;

public final class FallbackTask extends ResourceStore {

    public FallbackTask() {
        super(6);
    }
}
