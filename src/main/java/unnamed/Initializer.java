package unnamed;

/** A value computed on demand (the initializer of a SynchronizedLazy, a deferred task). */
public interface Initializer {
    Object invoke();
}
