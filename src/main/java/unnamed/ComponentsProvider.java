/*
 * Serves fixed components. The repository is one static instance shared by every provider, the
 * scheduler and state machine are created once per provider, and the interactor is
 * ImageShareHandler's default instance.
 */
package unnamed;

public final class ComponentsProvider implements AppComponents {
    public static final ViewUtils DEFAULT_CONFIG         = new ViewUtils((byte) 0);

    public final OfflinePackageManager firstStore = new OfflinePackageManager();

    public final Dns2 secondStore = new Dns2(9);

    @Override
    public DataSource getRepository() {
        return DEFAULT_CONFIG;
    }

    @Override
    public DataSource getScheduler() {
        return firstStore;
    }

    @Override
    public Interactor getInteractor() {
        return ImageShareHandler.defaultInstance;
    }

    @Override
    public StreamSerializable getStateMachine() {
        return secondStore;
    }
}
