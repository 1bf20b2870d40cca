package unnamed;

/** A pending call whose result is handed to the listener registered on it. */
public interface ConverterInput {
    void register(Object listener);
}
