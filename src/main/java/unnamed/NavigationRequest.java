package unnamed;

import android.view.View;

import com.evnotia.module.video.DiscoveryVideoFrag;
import com.evnotia.module.video.view.VideoItemView;

/**
 * A page's callback for the kind of its target: 6 is the video list of a DiscoveryVideoFrag, told
 * which position its layout manager settled on; 8 is the fund tab's page request (no result).
 */
public final class NavigationRequest {
    public final Object fragment;
    public final int kind;

    public NavigationRequest(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** The settled item becomes the current post and its video starts. */
    public final void notifyPosition(int position) {
        DiscoveryVideoFrag frag = (DiscoveryVideoFrag) fragment;
        frag.currentPosition = position;
        View view = frag.videoList.getLayoutManager().findViewByPosition(position);
        if (view instanceof VideoItemView) {
            ((VideoItemView) view).player.startPlayLogic();
        }
    }
}
