package unnamed;

/** Receives the answer of a consent dialog. */
public interface DialogListener {
    /** The user agreed. */
    default void onConfirm() {
    }

    /** The user declined or closed the dialog. */
    default void onCancel() {
    }
}
