/*
 * Serializable wrapper that marks an error in a notification stream. Equality compares the wrapped
 * throwables with equals and treats two nulls as equal, while toString prints the throwable in a
 * NotificationLite.Error label.
 */
package unnamed;

import java.io.Serializable;

public final class ErrorNotification implements Serializable {

    private static final long serialVersionUID = -8759979445933046293L;

    public final Throwable throwable;


    public ErrorNotification(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ErrorNotification) {
            ErrorNotification other = (ErrorNotification) obj;
            return throwable == other.throwable || (throwable != null && throwable.equals(other.throwable));

        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null throwable makes this throw NullPointerException, although equals accepts null.
        return throwable.hashCode();
    }

    @Override
    public String toString() {
        return "NotificationLite.Error[" + throwable + "]";
    }
}
