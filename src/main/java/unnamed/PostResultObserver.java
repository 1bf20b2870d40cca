package unnamed;

import android.view.View;

import com.evnotia.model.PostInfo;
import com.evnotia.module.video.DiscoveryVideoFrag;
import com.evnotia.module.video.view.VideoItemView;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

/**
 * The fresh copy of the post at a position of the video list: it replaces the list's item and the
 * item's counts and states are shown again (the player keeps playing).
 */
public final class PostResultObserver extends ApiObserver {
    public final LoadVideoPostTask task;
    public final int position;
    public final int kind;

    public PostResultObserver(LoadVideoPostTask task, int position, int kind) {
        this.task = task;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        PostInfo post = (PostInfo) data;
        DiscoveryVideoFrag frag = (DiscoveryVideoFrag) task.store;
        // A missing post or a list that changed meanwhile leaves the item as it was.
        if (post == null || position >= frag.adapter.getData().size()) {
            return;
        }
        frag.adapter.getData().set(position, post);
        View view = frag.videoList.getLayoutManager().findViewByPosition(position);
        if (view instanceof VideoItemView) {
            ((VideoItemView) view).bind(post);
        }
    }
}
