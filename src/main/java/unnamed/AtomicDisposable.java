/*
 * Lets a scheduled task be cancelled through its Future, kept in the atomic reference, with
 * FINISHED and DISPOSED as end-state markers. setFuture stores a future by compare-and-set unless
 * an end state is already there; in the DISPOSED state it cancels the incoming future instead.
 * dispose swaps in DISPOSED once and cancels any stored future. Cancellation interrupts only when
 * the caller is not the runner thread.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicDisposable
extends AtomicReference
implements ct
{
private static final long serialVersionUID = 1811839108042568751L;
public final Runnable   task;
public Thread           runner;

public static final FutureTask FINISHED = new FutureTask( RxDefaults.EMPTY_RUNNABLE, null );

public static final FutureTask DISPOSED = new FutureTask( RxDefaults.EMPTY_RUNNABLE, null );

public AtomicDisposable( final Runnable task )
{
    this.task = task;
}

public final void setFuture( final Future future )
{
    Future t;
    do
    {
        t = (Future) get();
        if( t == FINISHED )
            return;
        if( t == DISPOSED )
        {
            future.cancel( runner != Thread.currentThread() );
            return;
        }
    }
    while( !compareAndSet( t, future ) );
}

@Override
public final void dispose()
{
    final Future future = (Future) get();

    // Any end-state check or a lost compare-and-set makes this a no-op, so a future is cancelled
    // at most once.
    if( future != FINISHED && future != DISPOSED && compareAndSet( future, DISPOSED ) )
        if( future != null )
            future.cancel( runner != Thread.currentThread() );
}

@Override
public final boolean isDisposed()
{
    final Future future = (Future) get();
    return future == FINISHED || future == DISPOSED;
}
}
