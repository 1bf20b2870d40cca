package unnamed;

/**
 * Asked to reload the page, as a pull-to-refresh does.
 */
public interface RefreshCallback {
    void onRefresh();
}
