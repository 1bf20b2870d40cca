package unnamed;

import com.android.volley.Response;

/**
 * Hands a request's raw answer to its ReportResponseListener.
 */
public final class ResponseListenerAdapter implements Response.Listener<byte[]> {
    public final ReportResponseListener listener;
    public final int kind;

    public ResponseListenerAdapter(ReportResponseListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onResponse(byte[] response) {
        listener.onResponse(response);
    }
}
