package unnamed;

/**
 * Holds a result: the value it was made with and, for a loaded resource, the key and store it
 * is registered under and whether it may be cached.
 */
public final class ResultHolder {
    public final Object value;
    public DigestUpdater key;
    public ResourceRecordStore store;
    public boolean cacheable;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
