package unnamed;

/**
 * A switch for an event: on until the dialog it belongs to is dismissed (see DismissListener).
 */
public final class Flag {
    public boolean enabled = true;
    /** For a page's SSL error: whether the user's answer is still awaited, the error the load
     * ended with when refused, and whether an SSL error was ever accepted in this process. */
    public boolean pending;
    public com.android.wacai.webview.exception.WebError error;
    public static boolean sslAccepted;
}
