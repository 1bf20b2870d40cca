package unnamed;

/**
 * An Observable that also receives results, built around the given source action.
 */
public abstract class AbstractWrapper extends Observable implements ResultObserver {
    public AbstractWrapper(Action source) {
        super(source);
    }
}
