/*
 * Turns a server reply into a yes or no answer. While the context activity is not finishing, it
 * reports true only when the JSON object's "code" field is 0. Any parse failure, missing code or
 * non-object reply reports false. The context must be an Activity for the cast to work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonParser;

public final class LoginCheckCallback extends ErrorConsumerAdapter {
    public final Context context;
    public final CheckResultListener listener;

    public LoginCheckCallback(CheckResultListener listener, Context context) {
        super(1);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onDone(final String result) {
        CheckResultListener listener = this.listener;
        if (!((Activity) this.context).isFinishing()) {
            try {
                listener.onResult(new JsonParser().parse(result).getAsJsonObject().get("code").getAsInt() == 0);
            } catch (Exception e) {
                listener.onResult(false);
            }
        }
    }
}
