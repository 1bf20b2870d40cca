/*
 * Base Volley listener whose callbacks assume the runtime object is a SessionBoundTask. An error
 * or a null response clears the owner's pendingRequest; a non-null response is passed to
 * DispatchHandler.throwClassCast instead.
 */
package unnamed;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public abstract class VolleyCallbackBase extends WacErrorListener implements Response.Listener  {
    @Override
    public final void onErrorResponse(WacError error) {
        error.getMessage();
        ((SessionBoundTask)this).owner.pendingRequest = null;
    }

    @Override
    public final void onResponse(Object response) {
        SessionBoundTask task = (SessionBoundTask) this;
        if (response == null) {
            task.owner.pendingRequest = null;
            return;
        }
        DispatchHandler.throwClassCast();
    }
}
