/*
 * A WebView hook that holds one pending action and runs it after the next page load that finishes
 * without error. Navigating to a new URL or destroying the WebView discards the action. Every
 * finished load, failed or not, passes control on through chain.next.
 */
package unnamed;

import com.android.wacai.webview.exception.WebError;

public final class WebViewCallbackHandler implements UrlLoadingHandler, PageFinishedListener, WebViewDestroyListener {
   // Runs once after the next successful page load.
   public Action2 pendingAction;

   @Override
   public final boolean shouldOverrideUrl(WebViewState state, String url, Stoppable stopper) {
      // Clearing here means an action set before a navigation never runs for the newly requested
      // page.
      this.pendingAction = null;
      return false;
   }

   @Override
   public final void onPageFinished(WebViewState state, WebError error, Stoppable stoppable, Advanceable chain) {
      if(error != null) {
         chain.next();
      } else {
         try {
            // The action runs and is cleared under the object's lock. If it throws, it stays
            // pending, but the finally block still advances the chain.
            synchronized(this) {
               Action2 action = this.pendingAction;
               if(action != null) {
                  action.run();
                  this.pendingAction = null;
               }
            }
         } finally {
            chain.next();
         }
      }

   }

   @Override
   public final void onWebViewDestroy(WebViewState state, Stoppable stoppable) {
      this.pendingAction = null;
   }
}
