package unnamed;

import com.android.volley.Request;
import com.lanrovan.lib.wacvolley.VolleyTools;

/**
 * Puts a Volley request on the shared default queue.
 */
public final class RequestQueueHelper {
    private RequestQueueHelper() {
    }

    public static void addRequest(Request<?> request) {
        VolleyTools.getDefaultRequestQueue().add(request);
    }
}
