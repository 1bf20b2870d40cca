package unnamed;

/**
 * Writes one request parameter value into the request being built (library copy, moved out of
 * AbstractSubscriber2).
 */
public abstract class ParameterWriter {
    public abstract void write(OutputSink sink, Object value);
}
