/*
 * Runs the wrapped task from call(), keeping the running thread in runner meanwhile; the finally
 * block lazySets the FINISHED marker and clears runner even if the task throws, and a normal run
 * returns null.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class TrackedFutureTask extends AtomicDisposable
        implements Callable
{
    private static final long serialVersionUID = 1811839108042568751L;

    public TrackedFutureTask(Runnable runnable)
    {
        super(runnable);
    }

    @Override
    public final Object call()
    {
        FutureTask finished = FINISHED;
        runner = Thread.currentThread();
        try
        {
            task.run();
        } finally
        {
            lazySet(finished);
            runner = null;
        }
        return null;
    }
}
