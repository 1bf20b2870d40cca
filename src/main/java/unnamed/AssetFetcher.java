/*
 * Opens and closes assets for the BaseAssetFetcher parent, and kind picks the handle type. Kind 0
 * opens a ParcelFileDescriptor through openFd, and any other kind opens a plain InputStream.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class AssetFetcher extends BaseAssetFetcher {

    public final int kind;

    public AssetFetcher(String str, int i, AssetManager assetManager) {
        super(assetManager, str);
        this.kind = i;
    }

    @Override
    public final void closeResource(Object obj) throws IOException {
        // closeResource must receive the same handle type that openAsset returns for this kind, or
        // the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ParcelFileDescriptor) obj).close();
                return;
            default:
                ((InputStream) obj).close();
                return;
        }
    }

    @Override
    public final Object openAsset(AssetManager assetManager, String str) throws IOException {
        switch (this.kind) {
            case 0:
                return assetManager.openFd(str).getParcelFileDescriptor();
            default:
                return assetManager.open(str);
        }
    }
}
