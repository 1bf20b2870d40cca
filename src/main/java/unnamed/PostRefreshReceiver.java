package unnamed;

import com.evnotia.module.post.NotifyPostListRefreshReceiver;
import com.evnotia.module.post.PostListFrag;

/**
 * Reloads a post list when the app asks the lists to refresh (e.g. after a login).
 */
public final class PostRefreshReceiver extends NotifyPostListRefreshReceiver {
    public final PostListFrag frag;

    public PostRefreshReceiver(PostListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onPostListRefresh() {
        if (frag.presenter != null) {
            frag.presenter.refresh();
        }
    }
}
