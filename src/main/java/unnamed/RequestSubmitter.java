package unnamed;

/** Builds and sends a request, telling the listener of its answer. */
public interface RequestSubmitter {
    void submitRequest(ResponseListener responseListener);
}
