/*
 * An RxJava 1 subscriber placed between an upstream source and a downstream subscriber, acting as
 * the operator chosen by mode. Errors set done, and so does a completion in mode 2. After that,
 * later errors go to ApiFactory2.reportError instead of downstream. A failing predicate or mapping
 * function unsubscribes upstream and becomes an onError carrying the offending value. Demand is
 * coordinated through request calls and through how setProducer shares the producer in each mode.
 */
package unnamed;

import java.util.Arrays;

// Mode 0 filters values with a predicate, mode 1 maps them, mode 2 also passes every event to an observer.
public final class ObservableOperatorSubscriber extends rx.Subscriber {
   public final rx.Subscriber downstream;
   public final int mode;
   public boolean done;
   public final Object function;

   /**
    * Modes other than 1 call request(0) up front, which records zero demand before any producer is
    * set.
    */
   public ObservableOperatorSubscriber(rx.Subscriber downstream, Transformer function, int mode) {
      super();
      this.mode = mode;
      this.downstream = downstream;
      this.function = function;

      switch(this.mode) {
      case 1:
         return;
      default:
         this.request(0L);
      }
   }

   /**
    * The constructor for mode 2. super(downstream, true) shares the downstream's subscription
    * list, so unsubscribing one side unsubscribes both.
    */
   public ObservableOperatorSubscriber(rx.Subscriber downstream, rx.Observer observer) {
      super(downstream, true);
      this.mode = 2;
      this.downstream = downstream;
      this.function = observer;
   }

   @Override
   public final void onCompleted() {
      // In modes 0 and 1, completion is forwarded unless an error came first, and done is not set
      // here.
      switch(this.mode) {
      case 0:
         if(!this.done) {
            this.downstream.onCompleted();
            return;
         }

         return;
      case 1:
         if(!this.done) {
            this.downstream.onCompleted();
            return;
         }

         return;
      default:
         // In mode 2 the observer runs first. If it throws, AppUtils2.handleError gets the error
         // and this subscriber, and downstream never sees onCompleted.
         if(!this.done) {
            try {
               ((rx.Observer)this.function).onCompleted();
            } catch (Throwable error) {
               AppUtils2.handleError(error, this);
               return;
            }

            // done is set only after the observer has accepted the completion.
            this.done = true;
            this.downstream.onCompleted();
         }

      }
   }

   @Override
   public final void onError(Throwable error) {
      switch(this.mode) {
      case 0:
         if(this.done) {
            ApiFactory2.reportError(error);
            return;
         }

         // Setting done before forwarding sends any second error to reportError rather than
         // downstream.
         this.done = true;
         this.downstream.onError(error);
         return;
      case 1:
         if(this.done) {
            ApiFactory2.reportError(error);
            return;
         }

         this.done = true;
         this.downstream.onError(error);
         return;
      default:
         if(this.done) {
            ApiFactory2.reportError(error);
            return;
         }

         this.done = true;

         // If the observer's onError throws, downstream gets both errors in one CompositeException,
         // unless the callback error is fatal.
         try {
            ((rx.Observer)this.function).onError(error);
         } catch (Throwable callbackError) {
            AppUtils2.rethrowFatal(callbackError);
            this.downstream.onError(new rx.exceptions.CompositeException(Arrays.asList(new Throwable[]{error, callbackError})));
            return;
         }

         this.downstream.onError(error);
      }
   }

   @Override
   public final void onNext(Object value) {
      switch(this.mode) {
      case 0:
         boolean accepted;
         try {
            // The predicate's result is unboxed inside the try, so a null Boolean throws
            // NullPointerException and is handled like any other predicate failure.
            accepted = ((Boolean)((Transformer)this.function).transform(value)).booleanValue();
         } catch (Throwable error) {
            AppUtils2.rethrowFatal(error);
            // On failure, fatal errors are rethrown, upstream is unsubscribed, the value is
            // attached to the error, and onError delivers it downstream.
            this.unsubscribe();
            CauseChainException2.wrapWithOwner(error, value);
            this.onError(error);
            return;
         }

         if(accepted) {
            this.downstream.onNext(value);
            return;
         }

         // A rejected value asks upstream for one more, so downstream demand is still met. For
         // example, with a demand of 3 and one value filtered out, four values are pulled.
         this.request(1L);
         return;
      case 1:
         Object mapped;
         try {
            mapped = ((Transformer)this.function).transform(value);
         } catch (Throwable error) {
            AppUtils2.rethrowFatal(error);
            this.unsubscribe();
            CauseChainException2.wrapWithOwner(error, value);
            this.onError(error);
            return;
         }

         this.downstream.onNext(mapped);
         return;
      default:
         // Mode 2 ignores values after done. The observer sees each value before downstream, and
         // if the observer throws, that value is not forwarded.
         if(!this.done) {
            try {
               ((rx.Observer)this.function).onNext(value);
            } catch (Throwable error) {
               AppUtils2.handleErrorWithTag(error, this, value);
               return;
            }

            this.downstream.onNext(value);
         }

      }
   }

   @Override
   public void setProducer(rx.Producer producer) {
      // Mode 0 keeps the producer so that its own request(1) reaches upstream, and also passes it
      // down. Mode 1 only passes it down, so downstream requests go straight upstream. Mode 2 only
      // keeps it.
      switch(this.mode) {
      case 0:
         super.setProducer(producer);
         this.downstream.setProducer(producer);
         return;
      case 1:
         this.downstream.setProducer(producer);
         return;
      default:
         super.setProducer(producer);
      }
   }
}
