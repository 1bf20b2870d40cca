/*
 * Callback that takes a ConfigHolder2, hands the emitter to the holder's config, and then installs
 * a new subscription in the emitter's slot only while that slot still holds the unsubscribed
 * marker. It uses compare-and-set, so a concurrent writer keeps its value and the subscription
 * created here is cancelled.
 */
package unnamed;

import rx.Subscription;

public final class SubscriptionUpdater implements ValueConsumer {
   public final BeanMapper action;
   public final Emitter subscriber;

   public SubscriptionUpdater(BeanMapper action, Emitter subscriber) {
      this.action = action;
      this.subscriber = subscriber;
   }

   @Override
   public final void call(Object value) {
      ConfigHolder2 holder = (ConfigHolder2) value;
      Emitter emitter = this.subscriber;
      holder.config.replace(emitter);
      Subscription2 source = (Subscription2) this.action.source;
      Subscription current = (Subscription) emitter.get();
      // Nothing is created when the slot holds the shared emptySentinel or any live subscription.
      if (current != SdkHelper.emptySentinel) {
         EmptySubscription unsubscribed = SubscriptionHolder.unsubscribed;
         if (current == unsubscribed) {
            Subscription created = emitter.createSubscription(source, holder);
            // another thread replaced the marker first; drop the new subscription
            if (!emitter.compareAndSet(unsubscribed, created)) {
               created.unsubscribe();
            }
         }
      }
   }
}
