package unnamed;

/** The shared tracking logger; created once, on the first tracked event. */
public final class TrackLogger {
    public static volatile TrackLogger instance;
}
