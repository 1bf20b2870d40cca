package unnamed;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Answer of the nt://sdk-user/refreshtoken route for a request that failed with an expired token:
 * once refreshed, the listener's copy of the request is sent again; if the refresh fails, the
 * listener handles the original error.
 */
public final class RefreshTokenCallback implements INeutronCallBack {
    public final LoginErrorListener listener;
    public final WacError error;

    public RefreshTokenCallback(LoginErrorListener listener, WacError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void onDone(String result) {
        if (listener.request != null) {
            ApiRequests.addToQueue(listener.request);
        } else {
            listener.onErrorResponse0(error);
        }
    }

    @Override
    public final void onError(NeutronError neutronError) {
        listener.onErrorResponse0(error);
    }
}
