/*
 * Forwards each value from an inner source straight to the downstream subscriber on behalf of a
 * ParentObserver. Completion clears the parent's active flag and asks it to drain, while an error
 * disposes the parent before it reaches downstream. The upstream handle is stored in this object
 * itself through ResourceHandles.setOnce.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ChildObserver extends AtomicReference implements ValueObserver {
   private static final long serialVersionUID = -7449079488798789337L;
   public final DownstreamSubscriber downstream;
   public final ParentObserver parent;

   public ChildObserver(DownstreamSubscriber downstream, ParentObserver parent) {
      this.downstream = downstream;
      this.parent = parent;
   }

   @Override
   public final void onComplete() {
      ParentObserver parentObserver = this.parent;
      // The flag is cleared before drain is called, so drain runs with it already false.
      parentObserver.active = false;
      parentObserver.drain();
   }

   @Override
   public final void onError(Throwable error) {
      ParentObserver parentObserver = this.parent;
      parentObserver.dispose();
      this.downstream.onError(error);
   }

   @Override
   public final void onNext(Object value) {
      this.downstream.onNext(value);
   }

   @Override
   public final void onSubscribe(ResourceHandle handle) {
      ResourceHandles.setOnce(this, handle);
   }
}
