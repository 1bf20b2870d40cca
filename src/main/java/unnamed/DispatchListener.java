/*
 * On each subscription, looks up the owner's handlers for the stored key and hands them, with the
 * subscriber, to the owner's loader.
 */
package unnamed;

public final class DispatchListener implements rx.Observable.OnSubscribe {
   public final ServiceHolder2 owner;
   public final String key;
   public final WebViewState handler;
   public final WebViewInterceptor options;

   public DispatchListener(ServiceHolder2 owner, String key, WebViewState handler, WebViewInterceptor options) {
      this.owner = owner;
      this.key = key;
      this.handler = handler;
      this.options = options;
   }

   @Override
   public final void call(Object result) {
      rx.Subscriber dispatchResult = (rx.Subscriber) result;
      ServiceHolder2 owner = this.owner;
      // Index 0 makes every subscriber start from the first matching handler.
      owner.loadNext(owner.getMatchingHandlers(this.key), 0, dispatchResult, this.handler, this.options);
   }
}
