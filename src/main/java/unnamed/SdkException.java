package unnamed;

/** Checked failure of an SDK call, carrying the message shown to the user. */
public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
