/*
 * A disposable handle that keeps a source reference and stores its current ct in the
 * AtomicReference it extends; dispose and isDisposed pass that reference to dt's static helpers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SourceDisposable extends AtomicReference<ct>
        implements ct {

    private static final long serialVersionUID = -2467358622224974244L;

    public final hh1 source;

    public SourceDisposable(hh1 source) {
        this.source = source;
    }

    @Override
    public final void dispose() {
        dt.a(this);
    }

    @Override
    public final boolean isDisposed() {
        return dt.c(get());
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "{" + super.toString() + "}";
    }
}
