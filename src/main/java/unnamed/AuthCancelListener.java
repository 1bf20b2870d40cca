package unnamed;

/**
 * Told when the user cancels an authorisation dialog (ContainerFragment passes it on to its child).
 */
public interface AuthCancelListener {
    void onCancel();
}
