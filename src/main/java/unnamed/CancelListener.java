package unnamed;

/** Told when the user cancels an auth view. */
public interface CancelListener {
    void onCancel();
}
