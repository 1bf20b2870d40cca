/*
 * Maps an Rx value in one of several modes fixed at construction. Mode 0 turns a list of
 * TaskCallbacks into a single Observable that is delivered on the Android main thread. Every other
 * mode ignores its String input and returns the ChangeEvent given to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Func1;
import rx.Observable;

public final class ListOrValueFunction implements Func1 {
    public final int switching_field;
    public final ChangeEvent event;

    public ListOrValueFunction(ChangeEvent changeEvent, int mode) {
        this.switching_field = mode;
        this.event = changeEvent;
    }

    @Override
    public final Object call(Object input) {
        switch (this.switching_field) {
            case 0:
                List<TaskCallbacks> list = (List) input;
                ArrayList observables = new ArrayList();
                for (int i = 0; i < list.size(); i++) {
                    // Each item gets its own lazily created Observable built by ActionDispatcher
                    // with this function and the item, so nothing runs until the result is
                    // subscribed.
                    observables.add(Observable.create(new ActionDispatcher(4, this, list.get(i))));
                }
                // An empty list still yields an Observable, from AssetAuthRequest(5), so callers
                // never receive null.
                if (observables.isEmpty()) {
                    return Observable.create(new AssetAuthRequest(5));
                }
                // The callbacks run one after another; only the last result is passed on, on the
                // main thread.
                Observable single = Observable.concat(Observable.create(new DispatchingAction(observables, 8)));
                return Observable.create(new DispatchingAction(single, 9)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            case 1:
                // The cast makes a non-String input fail with ClassCastException; the string
                // itself is not used.
                String str = (String) input;
                return this.event;
            case 2:
                String str2 = (String) input;
                return this.event;
            case 3:
                String str3 = (String) input;
                return this.event;
            default:
                String str4 = (String) input;
                return this.event;
        }
    }
}
