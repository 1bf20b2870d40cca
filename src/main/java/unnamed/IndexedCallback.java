package unnamed;

/**
 * A router callback whose kind picks what its result does. Kind 3 follows the logout request sent
 * when the server says the session is gone: neither its answer nor its error changes anything.
 */
public final class IndexedCallback implements ResultCallback {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDone(String result) {
    }

    @Override
    public final void onError(ApiError apiError) {
    }
}
