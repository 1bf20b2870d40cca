package unnamed;

/**
 * App-wide gesture lock state: locked is true while the gesture pattern must be entered before
 * pages show (set after a long stay in the background or when the lock screen is opened, cleared
 * by a successful unlock or a new login).
 */
public final class GestureSession {
    public static final GestureSession INSTANCE = new GestureSession();
    public boolean locked = true;
}
