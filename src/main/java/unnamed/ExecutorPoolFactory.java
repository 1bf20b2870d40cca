/*
 * Creates a CachedUrlLoader on each call, all sharing one ContextInitializer constructed with the
 * argument 10.
 */
package unnamed;

import android.content.Context;

public final class ExecutorPoolFactory implements Creator {
    public final ContextInitializer executorPool = new ContextInitializer(10);

    @Override
    public final Font2 create(Context context, ServiceHolder2 serviceHolder2) {
        return new CachedUrlLoader(this.executorPool, 0);
    }
}
