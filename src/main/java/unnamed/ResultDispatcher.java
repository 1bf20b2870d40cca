/*
 * Delivers a TypefaceResult in one of two ways. In mode 0 the target is an rx Observer that
 * receives the result. In any other mode the target is a String key: the pending listener list for
 * that key is taken out of FontRequestLoader.pendingLoads under FontRequestLoader.lock, and each
 * listener then receives the result.
 */
package unnamed;

import java.util.ArrayList;
import rx.Observer;

public final class ResultDispatcher implements ResultListener {
    public final int mode;
    public final Object target;

    public ResultDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        Object target = this.target;
        switch (i) {
            case 0:
                TypefaceResult typefaceResult = (TypefaceResult) obj;
                if (typefaceResult == null) {
                    // A null result is replaced by new TypefaceResult(-3), so the observer never
                    // receives null.
                    typefaceResult = new TypefaceResult(-3);
                }
                ((Observer) target).onNext(typefaceResult);
                return;
            default:
                TypefaceResult result = (TypefaceResult) obj;
                Object lock = FontRequestLoader.lock;
                ArrayList arrayList;
                synchronized (lock) {
                    PendingRequestMap pendingRequestMap = FontRequestLoader.pendingLoads;
                    arrayList = (ArrayList) pendingRequestMap.getOrDefault((String) target, null);
                    // With no list for this key the call returns without notifying anyone; because
                    // the entry is removed, a second call for the same key also finds nothing.
                    if (arrayList == null) {
                        return;
                    }
                    pendingRequestMap.remove((String) target);
                }
                // Listeners are notified outside the lock.
                for (int index = 0; index < arrayList.size(); index++) {
                    ((ResultListener) arrayList.get(index)).accept(result);
                }
                return;
        }
    }
}
