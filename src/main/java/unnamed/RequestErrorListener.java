package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * A failed wax request: its event listener (WaxDispatcher.secondary) is told, with the error's
 * message.
 */
public final class RequestErrorListener extends WacErrorListener {
    public final WaxDispatcher request;
    public final int kind;

    public RequestErrorListener(WaxDispatcher request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(WacError error) {
        OnEventListener listener = (OnEventListener) request.secondary;
        if (listener != null) {
            listener.onEvent(new ProcessingError(error.getMessage()));
        }
    }
}
