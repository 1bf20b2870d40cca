package unnamed;

/**
 * Key-value storage contract; note that set takes the value before the key.
 */
public interface KeyValueStore {

    boolean isReady();

    boolean set(Object value, String key);

    Object remove(String key);

    Object get(String key);

}
