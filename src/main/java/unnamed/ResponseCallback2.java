/*
 * Callback with separate handlers for a WacError and for a successful response.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

public interface ResponseCallback2 {
    void onError2(WacError wacError);

    void onResponse(Object response);
}
