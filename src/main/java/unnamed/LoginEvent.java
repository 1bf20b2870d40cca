package unnamed;

/**
 * Posted on EventBus when the login screen closes: code -1 (RESULT_OK) after a login, 0 when it
 * was left without one.
 */
public final class LoginEvent {
    public final int code;

    public LoginEvent(int code) {
        this.code = code;
    }
}
