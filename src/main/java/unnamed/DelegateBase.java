/*
 * Abstract BaseHolder that keeps another BaseHolder in a final field for subclasses to use.
 */
package unnamed;

public abstract class DelegateBase extends BaseHolder {

    public final BaseHolder delegate;
    public DelegateBase(BaseHolder delegate) {
        this.delegate = delegate;
    }
}
