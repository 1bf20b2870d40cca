package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

/**
 * Hands a request failure to the request's handler (moved out of ApiErrorListener, its type 2).
 */
public final class RequestErrorForwarder extends WacErrorListener {
    public final Object target;

    public RequestErrorForwarder(Object target) {
        this.target = target;
    }

    @Override
    public final void onErrorResponse(WacError wacError) {
        FontQueryResult result = new FontQueryResult();
        result.errorCode = wacError.getErrCode();
        result.errorMessage = wacError.getMessage();
        ArrayList conditionalSubscribers2 = ListenerRegistry.INSTANCE.listeners;
        // When the registry holds any listener, the failure is not sent to the handler;
        // whatever errorAt builds from the first entry is thrown instead.
        if (conditionalSubscribers2.size() > 0) {
            throw FragmentTransactionHelper.errorAt(conditionalSubscribers2, 0);
        }
        RequestHandler.onFailure(((RequestCallback) this.target).handler, result, new Throwable(wacError.getMessage()));
    }
}
