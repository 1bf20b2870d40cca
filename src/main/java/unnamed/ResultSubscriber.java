/*
 * Subscriber that turns one of two result streams into ResultCallback calls, chosen by mode. Mode
 * 0 reads an ActivityResultEvent. RESULT_OK passes the result extra to onDone, and a result code
 * of -100 parses the error extra as JSON into an ApiError; any other code is ignored. Other modes
 * turn a NeutronShareResult into JSON for onDone, and report stream errors as ApiError 1000.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.soltabex.share.model.NeutronShareResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultSubscriber extends rx.Subscriber {

    public final ResultCallback callback;
    public final int mode;

    public ResultSubscriber(ResultCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    private void cleanup() {
    }

    private void release() {
    }

    @Override
    public final void onCompleted() {
        switch(this.mode) {
            // Completion does nothing in any mode.
            case 0: {
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        int mode = this.mode;
        ResultCallback resultCallback = this.callback;
        switch (mode) {
            case 0:
                // Mode 0 only prints errors and never calls the callback.
                throwable.printStackTrace();
                return;
            default:
                resultCallback.onError(new ApiError(1000, throwable.getMessage()));
                return;
        }
    }

    @Override
    public final void onNext(Object value) {
        int mode = this.mode;
        ResultCallback callback = this.callback;
        switch (mode) {
            case 0: {
                ActivityResultEvent event = (ActivityResultEvent) value;
                // Mode 0 skips all work when the callback is null, while the other branches call
                // it directly.
                if (callback != null) {
                    int resultCode = event.resultCode;
                    Intent data = event.data;
                    if (resultCode == Activity.RESULT_OK) {
                        // A successful result without data still calls onDone, passing null.
                        if (data == null) {
                            callback.onDone(null);
                        } else {
                            callback.onDone(data.getStringExtra("__NEUTRON_RESULT__"));
                        }
                    } else if (resultCode == -100) {
                        // The code stays 0 and the message stays empty when the error extra is
                        // missing or is not valid JSON.
                        String message = "";
                        int code = 0;
                        if (data != null && data.getStringExtra("__NEUTRON_ERROR__") != null) {
                            try {
                                JSONObject error = new JSONObject(data.getStringExtra("__NEUTRON_ERROR__"));
                                // optInt and optString return 0 and an empty string for missing
                                // keys.
                                code = error.optInt("code");
                                message = error.optString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        callback.onError(new ApiError(code, message));
                    }
                }
                return;
            }
            default: {
                NeutronShareResult result = (NeutronShareResult) value;
                result.toJson();
                callback.onDone(result.toJson());
                return;
            }
        }
    }
}
