/*
 * Limits a stream to a fixed count of items and rejects a negative limit in the constructor.
 */
package unnamed;

public final class TakeOperator implements rx.Observable.Operator {
   public final int limit;

   public TakeOperator(int limit) {
      if (limit >= 0) {
         this.limit = limit;
      } else {
         Logger2.error("limit >= 0 required but it was " + limit);
         throw null;
      }
   }

   @Override
   public final Object call(Object value) {
      ItemSubscriber child = (ItemSubscriber) value;
      TakeSubscriber subscriber = new TakeSubscriber(this, child);
      // With limit 0 the child completes at once, and the new subscriber is unsubscribed before it
      // is returned.
      if (this.limit == 0) {
         child.onCompleted();
         subscriber.unsubscribe();
      }

      child.add(subscriber);
      return subscriber;
   }
}
