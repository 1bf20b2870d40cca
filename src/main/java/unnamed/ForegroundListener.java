/*
 * Callback pair for moving to the foreground and to the background.
 */
package unnamed;

public interface ForegroundListener {

    void onForeground();

    void onBackground();
}
