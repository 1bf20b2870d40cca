package unnamed;

import java.util.ArrayList;

/** The listeners told when a token refresh fails (ErrorResponseListener2 type 0); none registers in this app. */
public final class ErrorQueue {
    public static final ErrorQueue holder = new ErrorQueue();
    public final ArrayList errors = new ArrayList();
}
