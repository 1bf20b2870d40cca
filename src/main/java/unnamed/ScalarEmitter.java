/*
 * Hands one fixed value to a ValueObserver in one of two ways: run sends onNext then onComplete,
 * or the value acts as a one-item queue read through poll once resolveIndex has accepted a mode.
 * The AtomicInteger holds the state: 0 at start, 1 with the value waiting for poll, 2 while run is
 * emitting, and 3 once done, cleared or disposed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarEmitter extends AtomicInteger implements IndexResolver, Runnable {
   private static final long serialVersionUID = 3880992722410194083L;
   public final ValueObserver source;
   public final Object value;

   public ScalarEmitter(ValueObserver source, Object value) {
      this.source = source;
      this.value = value;
   }

   @Override
   public final int resolveIndex(int mode) {
      // A mode that includes 1 is answered with 1, so after this the value is taken through poll and
      // run emits nothing; any other mode is answered with 0.
      if ((mode & 1) != 0) {
         this.lazySet(1);
         return 1;
      }
      return 0;
   }

   @Override
   public final void clear() {
      this.lazySet(3);
   }

   @Override
   public final void dispose() {
      this.set(3);
   }

   @Override
   public final boolean isDisposed() {
      boolean disposed;
      if (this.get() == 3) {
         disposed = true;
      } else {
         disposed = false;
      }

      return disposed;
   }

   @Override
   public final boolean isEmpty() {
      boolean empty;
      if (this.get() != 1) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public final boolean offer(Object item) {
      throw new UnsupportedOperationException("Should not be called!");
   }

   @Override
   public final Object poll() {
      if (this.get() == 1) {
         // Moves to state 3 so a second poll returns null and isEmpty reports true.
         this.lazySet(3);
         return this.value;
      } else {
         return null;
      }
   }

   @Override
   public final void run() {
      // The compare-and-set from 0 lets only one run emit, and none at all after resolveIndex,
      // clear or dispose has moved the state on.
      if (this.get() == 0 && this.compareAndSet(0, 2)) {
         Object item = this.value;
         ValueObserver observer = this.source;
         observer.onNext(item);
         // If dispose or clear set the state to 3 during onNext, onComplete is skipped.
         if (this.get() == 2) {
            this.lazySet(3);
            observer.onComplete();
         }
      }

   }
}
