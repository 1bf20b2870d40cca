package unnamed;

public final class DispatchListener implements Action {
   public final HandlerChain owner;
   public final String key;
   public final WebViewState handler;
   public final WebViewInterceptor options;

   public DispatchListener(HandlerChain owner, String key, WebViewState handler, WebViewInterceptor options) {
      this.owner = owner;
      this.key = key;
      this.handler = handler;
      this.options = options;
   }

   /**
    * Dispatch always restarts at index 0 over the handlers that match key. The result, handler and
    * options are passed along unchanged.
    */
   @Override
   public final void onResponse(Object result) {
      DispatchResult dispatchResult = (DispatchResult)result;
      HandlerChain owner = this.owner;
      owner.loadNext(owner.getMatchingHandlers(this.key), 0, dispatchResult, this.handler, this.options);
   }
}
