package unnamed;

/**
 * Ties a post row to its adapter and position, so a touch records the row the user last touched.
 */
public final class PostItemTouchListener implements OnItemTouchListener {
    public final DiscoveryAdapter adapter;
    public final int position;

    public PostItemTouchListener(DiscoveryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
