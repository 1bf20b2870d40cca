/*
 * Runtime exception whose only message says the lifecycle hasn't started.
 */
package unnamed;

public final class LifecycleNotStartedException extends StacklessRuntimeException {

    public LifecycleNotStartedException() {
        super("Lifecycle hasn't started!");
    }
}
