/*
 * Callbacks for a response, a WacError, a runtime exception and completion.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

public interface ResponseListener {
    void onCompleted();

    void onError2(WacError wacError);

    void onException(RuntimeException runtimeException);

    void onResponse(Object response);
}
