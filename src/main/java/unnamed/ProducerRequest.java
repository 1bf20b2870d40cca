/*
 * Holds a child's outstanding demand as its AtomicLong value and moves items from queue.items to
 * queue.child. onTime adds demand, capped at Long.MAX_VALUE, which means unbounded, and starts
 * drain when demand leaves zero or becomes unbounded. drain lets one thread emit at a time via the
 * emitting flag under this object's lock, and ends with onError or onCompleted once finished is
 * set and the queue is empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ProducerRequest extends AtomicLong
    implements TimeChangeListener
{

    private static final long serialVersionUID = 2826241102729529449L;
    public boolean emitting;
    public volatile boolean finished;
    public Throwable error;
    public final QueueState queue;

    public ProducerRequest(QueueState queueState)
    {
        queue = queueState;
    }

    @Override
    public final void onTime( long n )
    {
        // Requests of zero are ignored, and once the value is Long.MAX_VALUE it never changes
        // here.
        if ( n != 0L )
        {
            boolean startDrain;
            while ( true )
            {
                long current = get();
                boolean wasZero = current == 0L;
                if ( current == Long.MAX_VALUE )
                {
                    startDrain = false;
                    break;
                }
                long next = Long.MAX_VALUE;
                boolean drainAfterUpdate = true;
                if ( n == Long.MAX_VALUE )
                {
                    next = n;
                } else
                {
                    // Overflow is capped: current 5 plus n 3 gives 8 without a drain since demand
                    // was already positive, 0 plus 3 gives 3 and drains, and a sum past
                    // Long.MAX_VALUE stores Long.MAX_VALUE.
                    if ( current <= Long.MAX_VALUE - n )
                    {
                        next = current + n;
                    }
                    drainAfterUpdate = wasZero;
                }
                if ( compareAndSet(current, next) )
                {
                    startDrain = drainAfterUpdate;
                    break;
                }
            }
            if ( startDrain )
            {
                drain();
            }
        }
    }

    public final void drain()
    {
        boolean done;
        synchronized ( this )
        {
            if ( emitting )
            {
                return;
            }
            emitting = true;
            // finished and the demand are sampled once here and refreshed only under the lock
            // after each pass.
            done = finished;
        }
        long requested = get();
        // the emitting flag is only cleared here when an unexpected exception escapes
        boolean skipReset = false;
        try
        {
            QueueState qs = queue;
            while ( true )
            {
                int drained = 0;
                while ( requested > 0L || done )
                {
                    if ( done )
                    {
                        // With the source finished and nothing queued, a stored error wins over
                        // completion; emitting stays true so no later drain emits anything.
                        if ( qs.items.peek() == null )
                        {
                            skipReset = true;
                            Throwable ex = error;
                            EventObserver child = qs.child;
                            if ( ex != null )
                            {
                                child.onError(ex);
                                return;
                            }
                            child.onCompleted();
                            return;
                        }
                        // Finished with items left but no demand: this pass stops so those items
                        // wait for a new request.
                        if ( requested == 0L )
                        {
                            break;
                        }
                    }
                    Object obj = qs.items.poll();
                    AtomicLong atomiclong = qs.counter;
                    if ( atomiclong != null && obj != null )
                    {
                        atomiclong.incrementAndGet();
                    }
                    if ( obj == null )
                    {
                        break;
                    }
                    // When dispatchNotification returns true, draining stops for good with
                    // emitting still set.
                    if ( AppUtils.dispatchNotification(qs.child, obj) )
                    {
                        skipReset = true;
                        return;
                    }
                    requested--;
                    drained++;
                }
                synchronized ( this )
                {
                    done = finished;
                    boolean hasMore = qs.items.peek() != null;
                    if ( get() != Long.MAX_VALUE )
                    {
                        // Items sent this pass are subtracted from the shared demand; draining
                        // stops when demand is zero or the queue is empty, unless finished with an
                        // empty queue, which needs one more pass to send the terminal event.
                        requested = addAndGet(-drained);
                        if ( (requested == 0L || !hasMore) && (!done || hasMore) )
                        {
                            skipReset = true;
                            emitting = false;
                            return;
                        }
                    } else
                    {
                        // With unbounded demand nothing is subtracted, and the loop goes on while
                        // items remain or the source has finished.
                        if ( !hasMore && !done )
                        {
                            skipReset = true;
                            emitting = false;
                            return;
                        }
                        requested = Long.MAX_VALUE;
                    }
                }
            }
        }
        finally
        {
            if ( !skipReset )
            {
                synchronized ( this )
                {
                    emitting = false;
                }
            }
        }
    }

}
