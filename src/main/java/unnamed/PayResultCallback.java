/*
 * Result callback for an activity with two modes chosen by type. Type 0 opens the url field of the
 * JSON result through Router2 and ignores errors; any other type reads the status field to show a
 * cancel, success or raw-status message, and shows the error message on failure.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public final class PayResultCallback implements ResultCallback {
    public final int type;
    public final Activity activity;

    public PayResultCallback(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    private final void ignoreError(ApiError error) {
    }

    @Override
    public final void onDone(String data) {
        int type = this.type;

        Activity activity = this.activity;
        switch (type) {
            case 0: {
                try {
                    // A missing url gives optString's empty string; malformed JSON is dropped with
                    // no message.
                    Router2.open(activity, new JSONObject(data).optString("url"));
                } catch (Exception e) {
                    return;
                }
                break;
            }

            default: {
                try {
                    JsonObject json = (new JsonParser()).parse(data).getAsJsonObject();
                    // Both texts are looked up before the status is read, so a missing resource
                    // fails before any toast.
                    String cancelText = activity.getResources().getString(2131821339);
                    String successText = activity.getResources().getString(2131821340);
                    // A missing status makes get return null, so the call throws and only a stack
                    // trace is printed.
                    if ("cancel".equals(json.get("status").getAsString())) {
                        FinanceDbManager.getInstance().showErrorToast(cancelText);
                    } else if ("success".equals(json.get("status").getAsString())) {
                        FinanceDbManager.getInstance().showMessage(2131231079, successText);
                    } else {
                        FinanceDbManager.getInstance().showErrorToast(json.get("status").getAsString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public final void onError(ApiError error) {
        switch (this.type) {
            case 0: {
                return;
            }
            default: {
                FinanceDbManager.getInstance().showErrorToast(error.errorMessage);
                break;
            }
        }

    }
}
