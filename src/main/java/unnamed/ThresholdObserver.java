/*
 * Tells the parent callback's observer whether a received Long is above the threshold, sending
 * false on error. Either way it completes right after that one value.
 */
package unnamed;

import rx.Observer;

public final class ThresholdObserver extends ModeSaver
{
   public final TokenCheckCallback parent;
   public final long threshold;

   public ThresholdObserver(TokenCheckCallback parent, long threshold)
   {
      super(1);
      this.parent = parent;
      this.threshold = threshold;
   }

   @Override
   public final void onError(Throwable e)
   {
      // An error is not passed on; the observer sees false followed by completion.
      Observer subscriber = this.parent.subscriber;
      subscriber.onNext(Boolean.FALSE);
      subscriber.onCompleted();
   }

   @Override
   public final void onNext(Object object)
   {
      Long balance = (Long) object;
      Observer subscriber = this.parent.subscriber;
      // The comparison is strict: with threshold 100, 100 gives false and 101 gives true; a null
      // value throws on unboxing.
      subscriber.onNext(balance > this.threshold);
      subscriber.onCompleted();
   }
}
