/*
 * Declares the stream callbacks onNext for items, onError and onCompleted.
 */
package unnamed;

public interface ResultObserver {
    void onCompleted();

    void onError(Throwable th);

    void onNext(Object t);
}
