package unnamed;

/**
 * Told how a config request ended: the raw body on success, or the error.
 */
public interface RequestConfig2 {
    void onSuccess(Object result);

    void onError(ProcessingError error);
}
