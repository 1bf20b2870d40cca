/*
 * Implements AppComponents with all four getters returning null. The static EMPTY instance gives
 * callers one shared object of this kind.
 */
package unnamed;

public final class EmptyProvider implements AppComponents {
    public static final EmptyProvider EMPTY = new EmptyProvider();

    @Override // unnamed.AppComponents
    public final Scheduler getStateMachine() {
        return null;
    }

    @Override // unnamed.AppComponents
    public final Repository getInteractor() {
        return null;
    }

    @Override // unnamed.AppComponents
    public final Repository2 getRepository() {
        return null;
    }

    @Override // unnamed.AppComponents
    public final Repository2 getScheduler() {
        return null;
    }
}
