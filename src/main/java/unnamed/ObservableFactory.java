/*
 * Wraps the shared, copy-on-write listener list in an Observable and flat-maps it through a
 * ListOrValueFunction built from the given change event and 0.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import rx.Observable;

public abstract class ObservableFactory {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public static Observable from(ChangeEvent changeEvent) {
        return Observable.just(listeners).flatMap(new ListOrValueFunction(changeEvent, 0));
    }
}
