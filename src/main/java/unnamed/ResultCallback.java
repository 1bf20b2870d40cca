package unnamed;

public interface ResultCallback {
    void onDone(String str);

    void onError(ApiError apiError);
}
