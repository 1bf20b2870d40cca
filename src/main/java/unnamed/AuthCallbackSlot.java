package unnamed;

/** Receives the result of a page started for a result: its request code and result code. */
public interface AuthCallbackSlot {
    /** The page finished; resultCode -1 is RESULT_OK, 0 RESULT_CANCELED. */
    default void onResult(int requestCode, int resultCode) {
    }
}
