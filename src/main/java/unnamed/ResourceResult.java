package unnamed;

/**
 * The outcome of installing one offline resource: the record and its status (0 = done).
 */
public final class ResourceResult {
    public final WaxPackage record;
    public final int status;

    public ResourceResult(WaxPackage record, int status) {
        this.record = record;
        this.status = status;
    }
}
