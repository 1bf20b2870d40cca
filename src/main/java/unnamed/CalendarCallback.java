package unnamed;

/**
 * Told how a calendar reminder request ended: the error code (0 success, 1 failure) and the
 * event id.
 */
public interface CalendarCallback {
    void onResult(int errorCode, long id);
}
