/*
 * Serializable holder for an error's Throwable; toString prefixes the cause with a fixed
 * error-notification label.
 */
package unnamed;

import java.io.Serializable;

public final class ErrorNotification2 implements Serializable {
    private static final long serialVersionUID = 3;
    public final Throwable cause;

    public ErrorNotification2(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return "Notification=>Error:" + this.cause;
    }
}
