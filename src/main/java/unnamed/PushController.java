package unnamed;

import com.lanrovan.android.pushsdk.data.PushInfo;
import com.lanrovan.android.pushsdk.data.SdkInfo;
import com.lanrovan.android.pushsdk.data.source.remote.RemoteDataSource;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * The push SDK's controller: keeps each channel's push id (SdkInfo, saved by AppUtils3) and sends
 * the ones the push server has not had yet; PushUploadListener marks them sent.
 */
public final class PushController {
    private static final PushController INSTANCE = new PushController();

    public static PushController getInstance() {
        return INSTANCE;
    }

    /** A new id for its channel is kept and sent; the id already sent for that channel is left alone. */
    public void putPushInfo(PushInfo info) {
        SdkInfo sdkInfo = AppUtils3.loadSdkInfo();
        PushInfo known = sdkInfo.getPushInfo(info.getChannelType());
        if (known != null && known.isHasUpload() && info.getId().equals(known.getId())) {
            return;
        }
        sdkInfo.putPushInfo(info);
        AppUtils3.saveSdkInfo(sdkInfo);
        upload(info);
    }

    /** Sends every kept id not sent yet (on the first started activity). */
    public void start() {
        for (PushInfo info : AppUtils3.loadSdkInfo().getPushInfoMap().values()) {
            if (!info.isHasUpload()) {
                upload(info);
            }
        }
    }

    private void upload(PushInfo info) {
        RemoteDataSource.getInstance().uploadPushID(info.createPushIdRequest(), new PushUploadListener(this, info), new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                // Left unsent; start() sends it again.
            }
        });
    }
}
