package unnamed;

/**
 * Takes one item (here the error of a stream, whose handling the implementer picks).
 */
public interface ItemConsumer {
    void accept(Object item);
}
