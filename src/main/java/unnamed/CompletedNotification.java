/*
 * Serializable value standing for a completion signal; its only behavior is a fixed toString text.
 */
package unnamed;

import java.io.Serializable;

public final class CompletedNotification implements Serializable {
    private static final long serialVersionUID = 1L;

    public CompletedNotification() {
        super();
    }

    @Override
    public final String toString() {
        return "Notification=>Completed";
    }
}
