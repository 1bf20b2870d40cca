package unnamed;

import com.lanrovan.android.thunder.request.Callback;
import com.lanrovan.android.thunder.request.ThunderDownloadRequest;

/** Installs a downloaded offline package and reports whether that worked; a failed download reports nothing. */
public final class WaxDownloadCallback implements Callback {
    public final ServiceHub installer;
    public final MediaManager receiver;
    public final WaxPackage waxItem;
    public final String path;

    public WaxDownloadCallback(ServiceHub installer, MediaManager receiver, WaxPackage waxItem, String path) {
        this.installer = installer;
        this.receiver = receiver;
        this.waxItem = waxItem;
        this.path = path;
    }

    @Override
    public void onSuccess(ThunderDownloadRequest request) {
        // Any exception is swallowed, and onSwitchChanged is then not called.
        try {
            receiver.onSwitchChanged(installer.verifyAndInstall(waxItem, true, path));
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(ThunderDownloadRequest request, Throwable e) {
    }
}
