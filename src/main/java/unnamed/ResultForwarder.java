/*
 * Volley listener that converts a token response into a ResultInfo holding its business code and
 * error message. It flushes the tracker, then delivers the result to every observer in the
 * holder's hub while holding the hub lock.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import rx.Observer;

public final class ResultForwarder implements Response.Listener {
    public final HubHolder holder;

    public ResultForwarder(HubHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Object obj) {
        ApiResponse3 response = (TokenResponse) obj;
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.code = response.businessCode;
        resultInfo.message = response.errorMsg;
        Tracker.instance.flush();
        ListenerHub hub = this.holder.hub;
        synchronized (ListenerHub.LOCK) {
            ArrayList listeners = hub.listeners;
            int size = listeners.size();
            int i = 0;
            while (i < size) {
                Object listener = listeners.get(i);
                i++;
                ((Observer) listener).onNext(resultInfo);
            }
        }
        // The hub's own notification runs after the lock is released, once every listener has
        // received onNext.
        ListenerHub.notifyResult(this.holder.hub, resultInfo);
    }
}
