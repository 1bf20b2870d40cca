/*
 * Builds workers from a target stored with an int tag: tag 0 treats the target as an Executor, tag
 * 1 as a Handler, and any other tag as a qc1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class LooperScheduler extends he1 {

    public final Object target;
    public final int type;

    public LooperScheduler(Object obj, int i) {
        super();
        this.type = i;
        this.target = obj;
    }

    public LooperScheduler(Looper looper) {
        super();
        this.type = 1;
        this.target = new Handler(looper);
    }

    @Override
    public final fe1 createWorker() {
        // Each call returns a new worker; a target that does not match its tag fails here with
        // ClassCastException, not at construction.
        switch (this.type) {
            case 0:
                return new cx((Executor) this.target);
            case 1:
                return new vk0((Handler) this.target);
            default:
                return new gu0((qc1) this.target);
        }
    }
}
