package unnamed;

/** A model a ServiceLocator creates for one class. */
public abstract class ServiceProvider {
}
