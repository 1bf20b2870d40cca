package unnamed;

/** The caller of an open login screen, told the outcome when the screen ends (SwitchHolder.kindTwo). */
public final class PendingLogin {
    public final ResultCallback callback;

    public PendingLogin(ResultCallback callback) {
        this.callback = callback;
    }
}
