/*
 * Creates a ServiceProvider for a class, either plain or with a MapCopy of options.
 */
package unnamed;

public interface ServiceLocator {

    ServiceProvider create(Class<? extends Object> cls);

    ServiceProvider createWithOptions(Class<? extends Object> cls, MapCopy mapCopy);
}
