/*
 * Result observer for video-post requests whose kind field selects the handling, each applied to
 * the DiscoveryVideoFrag reached through the task's store. Kind 0 loads one post into the
 * fragment's adapter, and kind 1 refreshes the current post when the returned status reports
 * success.
 */
package unnamed;

import com.evnotia.model.PostInfo;
import com.evnotia.model.PraiseResult;
import com.evnotia.model.StatusInfo;
import com.evnotia.module.video.DiscoveryVideoFrag;

import java.util.Arrays;
import java.util.List;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

public final class DiscoveryVideoCallback extends ApiObserver {
    public final int kind;
    public final LoadVideoPostTask task;

    public DiscoveryVideoCallback(LoadVideoPostTask task, int kind) {
        this.kind = 2;
        this.task = task;
    }

    private final void ignoreError(Throwable th) {}

    @Override
    public void onError(Throwable th) {
        // Kind 1 drops errors silently; every other kind passes them to ApiObserver's own
        // handling.
        switch (this.kind) {
            case 0:
                super.onError(th);
                DiscoveryVideoFrag postFrag = (DiscoveryVideoFrag) (PostListContext) this.task.store;
                return;
            case 1:
                return;
            default:
                super.onError(th);
                return;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        ResourceStore presenter = this.task;
        DiscoveryVideoFrag frag;
        switch (this.kind) {
            case 0:
                PostInfo post2 = (PostInfo) data;
                PostListContext postListContext = (PostListContext) presenter.store;
                // A null post shows a tip instead of clearing the list; a post replaces the
                // adapter's data with a one-item list.
                if (post2 == null) {
                    ((DiscoveryVideoFrag) postListContext).tip("未获取到相关视频信息");
                    return;
                } else {
                    DiscoveryVideoFrag postFrag = (DiscoveryVideoFrag) postListContext;
                    List posts = Arrays.asList(post2);
                    postFrag.adapter.setNewData(posts);
                    return;
                }
            case 1:
                // An unsuccessful status leaves the fragment unchanged.
                if (((StatusInfo) data).success()) {
                    ((DiscoveryVideoFrag) (PostListContext) presenter.store).refreshCurrentPost();
                    return;
                }
                return;
            default:
                PraiseResult result = (PraiseResult) data;
                frag = (DiscoveryVideoFrag) (PostListContext) presenter.store;
                return;
        }
    }

    /**
     * The extra byte only gives this constructor a distinct signature; it stores the kind it is
     * given.
     */
    public DiscoveryVideoCallback(LoadVideoPostTask task, int kind, byte marker) {
        this.kind = kind;
        this.task = task;
    }
}
