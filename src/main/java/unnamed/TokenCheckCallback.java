/*
 * Turns a string result into a single Boolean for an rx Subscriber, with the behaviour chosen by
 * mode. Mode 0 parses a JSON token expiry. Past one day before expiry, it hands the decision to
 * ThresholdObserver over a server-time Observable; otherwise, or on bad JSON, it emits false. Mode
 * 1 refreshes Session and emits true, and other modes emit true. On error, modes 0 and 1 forward
 * the error, and other modes emit false.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscriber;

public final class TokenCheckCallback implements ResultCallback {
   public final int mode;
   public final Subscriber subscriber;

   public TokenCheckCallback(Subscriber subscriber, int mode) {
      this.mode = mode;
      this.subscriber = subscriber;
   }

   @Override
   public final void onDone(String response) {
      Subscriber subscriber = this.subscriber;
      switch(this.mode) {
      case 0:
         JSONObject json;
         try {
            json = new JSONObject(response);
         } catch (JSONException e) {
            subscriber.onNext(Boolean.FALSE);
            subscriber.onCompleted();
            return;
         }

         // A missing tokenExpire reads as 0, so the threshold is negative and the server-time path
         // is taken.
         long tokenExpire = json.optLong("tokenExpire");
         long now = System.currentTimeMillis();
         // one day before the token expires
         long threshold = tokenExpire - 86400000L;
         if(now > threshold) {
            // E.g. tokenExpire 1,000,000,000 gives a threshold of 913,600,000; any later local
            // time defers to ThresholdObserver, which gets this callback and the threshold.
            rx.Observable.create(new ServerTimeSource()).subscribe(new ThresholdObserver(this, threshold));
         } else {
            subscriber.onNext(Boolean.FALSE);
            subscriber.onCompleted();
         }
         return;
      case 1:
         Session.INSTANCE.refresh();
         subscriber.onNext(Boolean.TRUE);
         subscriber.onCompleted();
         return;
      default:
         subscriber.onNext(Boolean.TRUE);
         subscriber.onCompleted();
         return;
      }

   }

   @Override
   public final void onError(ApiError error) {
      Subscriber subscriber = this.subscriber;
      switch(this.mode) {
      case 0:
         subscriber.onError(error);
         break;
      case 1:
         subscriber.onError(error);
         break;
      default:
         // Other modes treat an error as a false result, so the subscriber completes instead of
         // receiving onError.
         subscriber.onNext(Boolean.FALSE);
         subscriber.onCompleted();
         break;
      }

   }
}
