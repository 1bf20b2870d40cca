/*
 * Creates its lifecycle registry on the first getLifecycle call. handleLifecycleEvent dispatches
 * through that field directly, so calling it before getLifecycle throws NullPointerException.
 */
package unnamed;

public final class LifecycleOwnerDelegate implements th0 {
    public uh0 lifecycleRegistry = null;

    public final void handleLifecycleEvent(LifecycleEvent event) {
        this.lifecycleRegistry.dispatch(event);
    }

    @Override
    public final TaskHandler getLifecycle() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new uh0(this);
        }

        return this.lifecycleRegistry;
    }
}
