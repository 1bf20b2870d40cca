package unnamed;

import android.app.Activity;

/** Hands a web page's share/auth/pay request (JSON text) to the SDK that serves it. */
public interface ShareActionHandler {
    Object dispatchShareAction(Activity activity, String json, ResultCallback callback);
}
