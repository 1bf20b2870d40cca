package unnamed;

import android.util.Log;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/** A request failure that is only logged; subclasses react to it. */
public class BaseLayoutHelper extends WacErrorListener {
    @Override
    public void onErrorResponse(WacError error) {
        logError(error);
    }

    public static void logError(WacError error) {
        Log.w("LoginSDK", "request failed: " + error.getErrCode() + " " + error.getErrMsg());
    }
}
