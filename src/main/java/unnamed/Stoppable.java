package unnamed;

/**
 * Single-method interface. In the web view plugin chain, stop() ends the chain at the current
 * plugin; each other implementation decides what stopping means.
 */
public interface Stoppable {
    void stop();
}
