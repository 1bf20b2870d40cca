package unnamed;

import java.util.HashMap;

/**
 * Data kept for the post lists while their views live; both lists share it.
 */
public final class PostStore {
    public static final HashMap cache = new HashMap();

    private PostStore() {
    }
}
