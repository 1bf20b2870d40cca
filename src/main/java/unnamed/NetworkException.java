/*
 * IOException that wraps another exception as its cause.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;

public final class NetworkException extends IOException {
    public NetworkException(Exception exception, String detailMessage, boolean retry) {
        super(exception);
    }

    public NetworkException(String message) {
        // A message-only failure is wrapped as an UnknownHostException carrying that message.
        this(new UnknownHostException(message), message, false);
    }

    public NetworkException(String message, Exception exception) {
        this(exception, message, false);
    }
}
