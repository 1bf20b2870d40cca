package unnamed;

/**
 * Told when the user confirms an authorisation dialog (ContainerFragment passes it on to its child).
 */
public interface AuthConfirmListener {
    void onConfirm();
}
