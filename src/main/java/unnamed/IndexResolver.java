/*
 * A disposable queue that can also map an int index through resolveIndex.
 */
package unnamed;

public interface IndexResolver extends io.reactivex.disposables.Disposable, SimpleQueue {
    int resolveIndex(int i);
}
