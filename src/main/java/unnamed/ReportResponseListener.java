package unnamed;

/**
 * The answer of a wax request: its body, as text in the platform charset, goes to the request's
 * response callback.
 */
public final class ReportResponseListener {
    public final WaxRequest request;
    public final int kind;

    public ReportResponseListener(WaxRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    public final void onResponse(byte[] body) {
        ResponseCallback callback = request.responseCallback;
        if (callback != null) {
            callback.onResponse(new String(body));
        }
    }
}
