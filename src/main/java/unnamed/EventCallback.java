package unnamed;

/** Told the events the H5 SDK raises, by code, with their value. */
public interface EventCallback {
    void onEvent(int code, Object value);
}
