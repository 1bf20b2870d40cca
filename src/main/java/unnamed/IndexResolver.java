package unnamed;

public interface IndexResolver extends Disposable, SimpleQueue {
    /**
     * Maps one int index to another; the mapping is up to implementers.
     */
    int resolveIndex(int i);
}
