/*
 * Lets a host expose its ApplicationLifecycleCallback through a single getter.
 */
package unnamed;

public interface HostLifecycleProvider {

    ApplicationLifecycleCallback getHostLifecycleCallback();
}
