package unnamed;

/**
 * Told which button of a ConfirmDialog2 was tapped.
 */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
