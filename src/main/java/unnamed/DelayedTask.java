package unnamed;

/**
 * The answer to one call a page makes through the JS bridge: a result, or a failure with a code
 * (-1 unless given) and a message.
 */
public interface DelayedTask {
    /** The call succeeded with this result. */
    void callback(String result);

    /** The call ended with this code and message. */
    void respond(int code, String message);

    /** Same as {@link #respond(int, String)}. */
    default void failWithCode(int code, String message) {
        respond(code, message);
    }

    /** The call failed with the message. */
    default void fail(String message) {
        respond(-1, message);
    }

    /** Same as {@link #fail(String)}. */
    default void error(String message) {
        respond(-1, message);
    }

    /** Same as {@link #fail(String)}. */
    default void onError(String message) {
        respond(-1, message);
    }
}
