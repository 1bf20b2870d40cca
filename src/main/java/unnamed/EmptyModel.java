package unnamed;

/** A model with no state, for classes that need nothing from their factory. */
public final class EmptyModel extends ServiceProvider {
}
