package unnamed;

/** Receives one value; the app's error consumers and observers take values through it. */
public interface ValueConsumer {
    void accept(Object value);
}
