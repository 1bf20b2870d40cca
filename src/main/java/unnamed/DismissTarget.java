package unnamed;

/**
 * Told when its popup window has been dismissed (DismissCallback kind 0).
 */
public interface DismissTarget {
    void onPopupDismissed();
}
