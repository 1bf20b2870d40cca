package unnamed;

/** Receives the account info fetched for the signed-in user. */
public interface ResponseHandler {
    void handle(ConfigSnapshot snapshot);
}
