package unnamed;

/** EventBus event posted when the app comes back to the foreground (its first started page). */
public final class ForegroundEventPayload {
}
