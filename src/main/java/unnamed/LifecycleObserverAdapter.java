/*
 * Forwards lifecycle events to one of two targets chosen by kind. Kind 0 destroys a
 * LifecycleRegistry on ON_DESTROY; any other kind keeps a ForegroundState's started flag true from
 * ON_START until ON_STOP.
 */
package unnamed;

public final class LifecycleObserverAdapter implements LifecycleObserver {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second. The target must be a LifecycleRegistry for kind
     * 0 and a ForegroundState otherwise, or the cast in onLifecycleEvent throws.
     */
    public LifecycleObserverAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onLifecycleEvent(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                LifecycleRegistry registry = (LifecycleRegistry) obj;
                if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
                    registry.onDestroy();
                } else {
                    registry.getClass();
                }
                return;
            default:
                ForegroundState state = (ForegroundState) obj;
                state.getClass();
                if (lifecycleEvent == LifecycleEvent.ON_START) {
                    state.started = true;
                    return;
                } else if (lifecycleEvent == LifecycleEvent.ON_STOP) {
                    state.started = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
