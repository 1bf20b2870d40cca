/*
 * Volley success listener that flags a PushInfo as uploaded and stores it in the saved SdkInfo map
 * under its channel type.
 */
package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.pushsdk.data.PushInfo;
import com.lanrovan.android.pushsdk.data.SdkInfo;

public final class PushUploadListener implements Response.Listener {

    public PushUploadListener(PushController pushController, PushInfo pushInfo) {
        this.pushController = pushController;
        this.pushInfo = pushInfo;
    }

    @Override
    public final void onResponse(Object _response) {
        String s = (String) _response;

        PushInfo pushInfo = this.pushInfo;

        // The flag is set before the put so the saved copy carries it; an entry with the same
        // channel type is replaced.
        pushInfo.setHasUpload(true);

        SdkInfo sdkInfo = AppUtils3.loadSdkInfo();
        sdkInfo.getPushInfoMap().put(pushInfo.getChannelType(), pushInfo);
        AppUtils3.saveSdkInfo(sdkInfo);
    }

    public final PushInfo pushInfo;
    public final PushController pushController;
}
