package unnamed;

/**
 * A downloaded offline package, installed under the H5 root at "<root>/<name>/<version>".
 */
public final class InstalledResource implements ResourceEntry {
    public final PackageRecord record;
    public final WebButton storage;

    public InstalledResource(PackageRecord record, WebButton storage) {
        this.record = record;
        this.storage = storage;
    }

    @Override
    public PackageRecord getRecord() {
        return record;
    }

    @Override
    public boolean isReady() {
        return storage.isReady(record);
    }

    @Override
    public MultiTypeHandler getHandler() {
        return new MultiTypeHandler(storage.getInstallPath(new WaxPackage(record.packageInfo, null, record.shasum)), 3);
    }
}
