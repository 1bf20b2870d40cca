package unnamed;

import java.io.Serializable;

/**
 * Stands for a null value in a queue of notifications, which cannot hold null itself.
 */
public final class NullNotification implements Serializable {
    private static final long serialVersionUID = 2L;

    @Override
    public final String toString() {
        return "Notification=>NULL";
    }
}
