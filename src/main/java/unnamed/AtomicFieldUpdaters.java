/*
 * Performs atomic writes on FutureState and WaiterNode fields through five reference field
 * updaters given to the constructor. The three compare-and-set methods each target one FutureState
 * field (listeners, value, waiters) and return whether the swap took effect. The two lazySet
 * methods store a thread or a next link into a WaiterNode. The fields are final, so every call
 * goes through the updaters the caller built, and each must match the field and class it is used
 * on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends AbstractSubscriber2 {

    public final AtomicReferenceFieldUpdater threadUpdater;

    public final AtomicReferenceFieldUpdater nextUpdater;

    public final AtomicReferenceFieldUpdater waiterUpdater;

    public final AtomicReferenceFieldUpdater listenersUpdater;

    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicFieldUpdaters(
        final AtomicReferenceFieldUpdater threadUpdater,
        final AtomicReferenceFieldUpdater nextUpdater,
        final AtomicReferenceFieldUpdater waiterUpdater,
        final AtomicReferenceFieldUpdater listenersUpdater,
        final AtomicReferenceFieldUpdater valueUpdater
    ) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waiterUpdater = waiterUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public void onTerminate( final WaiterNode cur, final Thread old ) {
        // lazySet is an ordered store without a full fence, so other threads may see the new
        // thread later than a volatile write would show it.
        threadUpdater.lazySet( cur, old );
    }

    @Override
    public boolean updateState( final FutureState future, final ListenerNode expect, final ListenerNode update ) {
        final AtomicReferenceFieldUpdater listenersUpdater = this.listenersUpdater;

        // compareAndSet can fail while the field still holds expect, so the loop retries only
        // then; once the field holds another object, compared by identity, it returns false.
        while ( ! listenersUpdater.compareAndSet( future, expect, update ) ) {
            final Object listeners = listenersUpdater.get( future );

            if ( listeners != expect ) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean checkState( final FutureState future, final Object expected, final Object update ) {
        final AtomicReferenceFieldUpdater valueUpdater = this.valueUpdater;

        // Same retry rule as updateState, applied to the value field.
        while ( ! valueUpdater.compareAndSet( future, expected, update ) ) {
            final Object value = valueUpdater.get( future );

            if ( value != expected ) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean compareAndSwap( final FutureState future, final WaiterNode expect, final WaiterNode update ) {
        final AtomicReferenceFieldUpdater waiterUpdater = this.waiterUpdater;

        while ( ! waiterUpdater.compareAndSet( future, expect, update ) ) {
            final Object waiters = waiterUpdater.get( future );

            if ( waiters != expect ) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void swapItems( final WaiterNode cur, final WaiterNode next ) {
        nextUpdater.lazySet( cur, next );
    }
}
