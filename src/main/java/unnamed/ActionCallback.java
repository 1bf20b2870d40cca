package unnamed;

/**
 * The answer of a login route opened only for its screen (nt://sdk-user/login, lanrovan://login):
 * kind names the caller; the answer itself is not used.
 */
public final class ActionCallback implements ResultCallback {
    public final int kind;

    public ActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDone(String result) {
    }

    @Override
    public void onError(ApiError apiError) {
    }
}
