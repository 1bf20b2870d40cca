/*
 * An abstract rx Observable that is also an Observer, built from an OnSubscribe source handed
 * straight to the superclass.
 */
package unnamed;

import rx.Observer;

public abstract class AbstractWrapper extends rx.Observable implements Observer {
    public AbstractWrapper(rx.Observable.OnSubscribe source) {
        super(source);
    }
}
