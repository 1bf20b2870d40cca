/*
 * An abstract base built around one store object. Depending on the constructor, that object is a
 * single-thread executor, a ConcurrentHashMap cache, a CompositeSubscription2 or any object a
 * subclass passes in. Each helper method casts store to the type it needs, so a subclass may call
 * only the helpers that match how it was built, and a mismatch throws ClassCastException.
 * Subclasses supply createObservable, isEmptyState and handle where their kind uses them.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Observer;
import rx.Observable;

public abstract class ResourceStore implements StoreContract {
   public final Object store;

   // 3 holds a single-thread executor, 6 a cache map, anything else a subscription container.
   public ResourceStore(int kind) {
      switch(kind) {
      case 3:
         this.store = Executors.newSingleThreadExecutor();
         return;
      case 6:
         this.store = new ConcurrentHashMap();
         return;
      default:
         this.store = new CompositeSubscription2();
      }
   }

   /**
    * The source from createObservable subscribes on the io scheduler and delivers on the main
    * thread with errors delayed. The subscription is added to the container, and an observer that
    * is not a Subscriber is first wrapped in a TaggedSubscriber.
    */
   public void loadAndSubscribe(Observer observer, Object request) {
      Observable source = this.createObservable(request).subscribeOn(Schedulers.io())
            .observeOn(Schedulers2.mainThread(), true);

      ((CompositeSubscription2)this.store).add(observer instanceof Subscriber
            ? source.subscribe((Subscriber)observer)
            : source.subscribe(new TaggedSubscriber(observer)));
   }

   /**
    * Returns null for a null store, a null key or a missing entry. The key guard matters because
    * ConcurrentHashMap rejects null keys.
    */
   public Object getCached(CacheKey key) {
      ConcurrentHashMap cache = (ConcurrentHashMap)this.store;
      Object value = null;
      if(cache != null) {
         value = null;
         if(key != null) {
            value = cache.get(key);
         }
      }

      return value;
   }

   /**
    * A null sequence or an index outside 0 to length is passed to
    * ErrorHelper.throwIllegalArgument. The false after that call is reached only if the call
    * returns.
    */
   public boolean matchesAt(CharSequence sequence, int index) {
      if(sequence != null && index >= 0 && sequence.length() - index >= 0) {
         StateHolder holder = (StateHolder)this.store;
         if(holder == null) {
            return this.isEmptyState();
         } else {
            // A result of 0 gives true and 1 gives false. Any other result, or a null holder,
            // defers to isEmptyState.
            switch(holder.estimateDirection(sequence, index)) {
            case 0:
               return true;
            case 1:
               return false;
            default:
               return this.isEmptyState();
            }
         }
      } else {
         ErrorHelper.throwIllegalArgument();
         return false;
      }
   }

   /**
    * Null keys are skipped silently, but a null value would make ConcurrentHashMap throw.
    */
   public void putCached(CacheKey key, Object value) {
      ConcurrentHashMap cache = (ConcurrentHashMap)this.store;
      if(cache != null && key != null) {
         cache.put(key, value);
      }

   }

   public ResourceStore(Object store) {
      this.store = store;
   }

   // This base serves several kinds of subclasses (presenters, loaders, checks); each overrides
   // the hooks of its kind. A hook a subclass does not support throws.
   public boolean handle(int code, long value) {
      throw new UnsupportedOperationException("handle");
   }

   public Observable createObservable(Object request) {
      throw new UnsupportedOperationException("createObservable");
   }

   public boolean isEmptyState() {
      throw new UnsupportedOperationException("isEmptyState");
   }

   /** Starts or restarts a presenter's loading; nothing by default. */
   public void reset() {
   }
}
