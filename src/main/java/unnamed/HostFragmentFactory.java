/*
 * Creates fragments by class name through Fragment.instantiate, using a Context reached through
 * the given fragment manager and no arguments Bundle; the class loader parameter is not used.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class HostFragmentFactory extends FragmentClassFactory {
    public final androidx.fragment.app.j fragmentManager;

    public HostFragmentFactory(androidx.fragment.app.j fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        return Fragment.instantiate(this.fragmentManager.p.g, className, null);
    }
}
