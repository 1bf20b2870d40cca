/*
 * Declares providers for a state machine, a prefetcher and two repositories.
 */
package unnamed;

public interface AppComponents {
    StreamSerializable provideStateMachine();

    Prefetcher providePrefetcher();

    Repository provideRepository();

    Repository provider();
}
