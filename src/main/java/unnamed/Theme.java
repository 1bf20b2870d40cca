package unnamed;

/**
 * Colours of a navigation bar theme (NavBarImpl.applyOption).
 */
public interface Theme {
    int getIconColor();

    int getTextColor();

    int getBackgroundColor();

    /** Status bar mode that suits the background (1 dark icons, 0 light). */
    int getStatusBarMode();

    boolean isDividerVisible();

    int getDividerColor();
}
