/*
 * Handles the like button of a video item in the discovery list. Both modes require login through
 * the fragment that owns the adapter. Mode 0 then toggles the praise, while mode 1 only ever likes
 * and replays the praise animation when the post is already liked. Which constructor is used, told
 * apart by the order of its PostInfo and VideoItemView parameters, sets the mode.
 */
package unnamed;

import android.view.View;

import com.evnotia.model.PostInfo;
import com.evnotia.module.video.DiscoveryVideoFrag;
import com.evnotia.module.video.view.VideoItemView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class VideoLikeClickListener implements View.OnClickListener {
    /**
     * 0 when built by the constructor that takes the view first, 1 when built by the one that
     * takes the post first.
     */
    public final int mode;
    public final DiscoveryAdapter owner;
    public final VideoItemView itemView;
    public final PostInfo post;
    public final int position;

    public VideoLikeClickListener(DiscoveryAdapter discoveryAdapter, VideoItemView videoItemView, PostInfo postInfo, int itemPosition) {
        this.mode = 0;
        this.owner = discoveryAdapter;
        this.itemView = videoItemView;
        this.post = postInfo;
        this.position = itemPosition;
    }

    public VideoLikeClickListener(DiscoveryAdapter discoveryAdapter, PostInfo postInfo, VideoItemView videoItemView, int itemPosition) {
        this.mode = 1;
        this.owner = discoveryAdapter;
        this.post = postInfo;
        this.itemView = videoItemView;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DiscoveryAdapter discoveryAdapter = this.owner;
                VideoItemView videoItemView = this.itemView;
                PostInfo postInfo = this.post;
                int praisePosition = this.position;
                // The adapter's owner must be a DiscoveryVideoFrag, or this cast throws
                // ClassCastException.
                DiscoveryVideoFrag discoveryVideoFrag = (DiscoveryVideoFrag) discoveryAdapter.owner;
                // When checkLogin returns false, only the click is tracked. Both modes pass 7 to
                // it.
                if (!DiscoveryVideoFrag.checkLogin(discoveryVideoFrag, 7)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                } else {
                    DiscoveryVideoFrag.togglePraise(discoveryVideoFrag, videoItemView, postInfo, praisePosition);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
            default:
                DiscoveryAdapter discoveryAdapter2 = this.owner;
                PostInfo postInfo2 = this.post;
                VideoItemView videoItemView2 = this.itemView;
                int likePosition = this.position;
                DiscoveryVideoFrag discoveryVideoFrag2 = (DiscoveryVideoFrag) discoveryAdapter2.owner;
                if (!DiscoveryVideoFrag.checkLogin(discoveryVideoFrag2, 7)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                } else {
                    // Mode 1 never removes a like: an unliked post goes through togglePraise,
                    // while a liked one only plays the animation again.
                    if (!postInfo2.isLikedStatus()) {
                        DiscoveryVideoFrag.togglePraise(discoveryVideoFrag2, videoItemView2, postInfo2, likePosition);
                    } else {
                        videoItemView2.startPraiseAnimation();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
        }
    }
}
