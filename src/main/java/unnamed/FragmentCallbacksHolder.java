/*
 * Pairs a fragment manager with a copy-on-write listener list, so iteration sees a snapshot even
 * if listeners change, plus a registered flag that starts false.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentCallbacksHolder {
    public FragmentCallbacksListener listener;
    public final androidx.fragment.app.j fragmentManager;
    public boolean registered;
    public final CopyOnWriteArrayList listeners;

    public FragmentCallbacksHolder(androidx.fragment.app.j fragmentManager) {
        super();
        this.fragmentManager = fragmentManager;
        this.registered = false;
        this.listeners = new CopyOnWriteArrayList();
    }
}
