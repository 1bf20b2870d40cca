package unnamed;

/** A disc cache file could not be opened, read, written or renamed. */
public class CacheException extends Exception {
    public CacheException(String message) {
        super(message);
    }

    public CacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
