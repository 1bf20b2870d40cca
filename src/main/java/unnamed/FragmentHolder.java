package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Holds the asset fragment for its load observers and callbacks, and whether a load is running. */
public final class FragmentHolder {
    public final Object fragment;
    public final AtomicBoolean loading = new AtomicBoolean();

    public FragmentHolder(Object fragment) {
        this.fragment = fragment;
    }
}
