package unnamed;

import android.app.Activity;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

/** Saving a nickname failed (a refused nickname included): shown, and reported to the caller with the server's code. */
public final class NicknameErrorListener extends LoginErrorListener {
    public final Activity activity;
    public final ResultCallback callback;

    public NicknameErrorListener(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse0(WacError error) {
        ToastUtils2.showToast(error.getErrMsg());
        if (callback != null) {
            callback.onError(new ApiError(error.getErrCode(), error.getErrMsg()));
        }
    }
}
