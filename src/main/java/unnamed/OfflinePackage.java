package unnamed;

import android.text.TextUtils;

/**
 * An offline H5 package the app's built-in module list names. It is usable when the list gives
 * its name, version and checksum; its files live where installed packages live.
 */
public final class OfflinePackage implements ResourceEntry {
    public final PackageRecord record;

    public OfflinePackage(PackageRecord record) {
        this.record = record;
    }

    @Override
    public PackageRecord getRecord() {
        return record;
    }

    @Override
    public boolean isReady() {
        return record.packageInfo != null && !TextUtils.isEmpty(record.packageInfo.getName())
                && !TextUtils.isEmpty(record.packageInfo.getVersion()) && !TextUtils.isEmpty(record.shasum);
    }

    @Override
    public MultiTypeHandler getHandler() {
        return new MultiTypeHandler(new WebButton(0).getInstallPath(new WaxPackage(record.packageInfo, null, record.shasum)), 3);
    }
}
