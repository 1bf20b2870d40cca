package unnamed;

/**
 * Told how a download request ended: the file arrived, or the request failed with the error.
 */
public interface RequestCallback {
    void onDownload(RequestOptions request);

    void onRequestFailed(RequestOptions request, Throwable error);
}
