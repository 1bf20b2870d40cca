package unnamed;

import android.content.Context;

/**
 * A community screen as its presenter sees it: the context it shows in.
 */
public interface PostListContext {
    Context getContext();
}
