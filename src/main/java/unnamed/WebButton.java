package unnamed;

import com.lanrovan.android.trinitymanage.vo.WaxBean;

import java.io.File;

/**
 * Kind 0: where offline H5 packages are downloaded and installed, under the H5 root
 * ("<root>/<name>/<version>" installed, "<root>/download/<name>-<version>.zip" downloaded).
 * Kind 1: a custom button of the web page's navigation bar (icon, text, the script it runs).
 */
public final class WebButton {
    public final int kind;
    public String imageUrl;
    public String text;
    public String script;

    public WebButton(int kind) {
        this.kind = kind;
    }

    public File getRootDir() {
        return new File(EmptyRunnable.getH5RootPath());
    }

    public String getInstallPath(WaxPackage pkg) {
        return installPath(pkg.bean);
    }

    public String getDownloadPath(WaxPackage pkg) {
        return new File(getRootDir(), "download/" + pkg.bean.getName() + "-" + pkg.bean.getVersion() + ".zip").getAbsolutePath();
    }

    public boolean isInstalled(WaxPackage pkg) {
        return new File(getInstallPath(pkg)).isDirectory();
    }

    /** A record is ready when its package is installed. */
    public boolean isReady(PackageRecord record) {
        return record.packageInfo != null && new File(installPath(record.packageInfo)).isDirectory();
    }

    /** Same as {@link #isReady(PackageRecord)}: a record whose package is gone is dropped. */
    public boolean isValid(PackageRecord record) {
        return isReady(record);
    }

    private String installPath(WaxBean bean) {
        return new File(getRootDir(), bean.getName() + "/" + bean.getVersion()).getAbsolutePath();
    }
}
