package unnamed;

/**
 * Holds one WrapperHolder delegate, set once at construction and never replaced.
 */
public final class ReferenceHolder {

    public final WrapperHolder delegate;

    public ReferenceHolder(WrapperHolder delegate) {
        super();

        this.delegate = delegate;
    }
}
