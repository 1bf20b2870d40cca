/*
 * Reports a load's outcome: a Resource on success, otherwise the exception.
 */
package unnamed;

public interface LoadCallback {
    void onSuccess(Resource resource);

    void onFailure(Exception exception);
}
