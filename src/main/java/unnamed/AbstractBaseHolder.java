/*
 * Combines BaseHolder with the RxJava Observer interface, leaving the observer callbacks to
 * concrete subclasses.
 */
package unnamed;

import io.reactivex.Observer;

public abstract class AbstractBaseHolder extends BaseHolder implements Observer {
}
