package unnamed;

/** Told when the user confirms an auth view. */
public interface ActionListener {
    void onAction();
}
