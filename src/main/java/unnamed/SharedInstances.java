/*
 * Exposes SingletonHolder.INSTANCE as a static field reachable through this class.
 */
package unnamed;

public abstract class SharedInstances {

    public static final SingletonHolder instance = SingletonHolder.INSTANCE;
}
