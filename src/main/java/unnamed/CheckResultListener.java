package unnamed;

/** Told whether a check passed (LoginCheckCallback: the answer's "code" was 0). */
public interface CheckResultListener {
    void onResult(boolean passed);
}
