package unnamed;

import java.util.List;

/** Gets a loaded list (TaggedCallback binds it to a PostItemView's pictures). */
public interface ListResultListener {
    void renderPosts(List list);
}
