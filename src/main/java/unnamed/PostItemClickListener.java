/*
 * A click listener for a post item view. Type 0 opens the author's home page URL through Router2.
 * Any other type reports a content-click event and opens the post. Post type 3 opens the video
 * screen with a slide transition, and other posts open their content URL through Router2.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnotia.R;
import com.evnotia.model.PostInfo;
import com.evnotia.module.post.view.PostItemView;
import com.evnotia.module.video.DiscoveryVideoAct;
import com.evnotia.skyline.bean.FinanceWcbDiscoveryContentClick;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PostItemClickListener implements View.OnClickListener {

    /**
     * 0 opens the home page; any other value opens the post.
     */
    public final int type;

    public final PostItemView itemView;
    public final PostInfo postInfo;

    public PostItemClickListener(PostItemView itemView, PostInfo postInfo, int type) {
        this.type = type;
        this.itemView = itemView;
        this.postInfo = postInfo;
    }

    private void openHomePage(View v, PostInfo postInfo, PostItemView itemView) {
        Router2.open(itemView.getContext(), postInfo.getHomePageUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openPost(View v, PostInfo postInfo, PostItemView itemView) {
        // A null post returns at once: no event is reported and the click is not tracked.
        if (postInfo != null) {
            FinanceWcbDiscoveryContentClick eventModel = new FinanceWcbDiscoveryContentClick();
            eventModel.setContent_type(postInfo.getPostType());
            EventReporter.report("finance_wcb_discovery_content_click", eventModel);
        } else {
            return;
        }
        if (postInfo.getPostType() == 3) {
            // The item view's context must be an Activity, otherwise this cast throws.
            Activity activity = (Activity) itemView.getContext();
            long sourceId = postInfo.getSourceId();
            Intent intent = new Intent(activity, DiscoveryVideoAct.class);
            intent.putExtra("EXTRA_POST_ID", sourceId);
            activity.startActivity(intent);
            // The transition is set right after startActivity so it applies to this launch.
            activity.overridePendingTransition(R.anim.page_right_in_amin, R.anim.page_left_out_anim);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            Router2.open(itemView.getContext(), postInfo.getContentUrl());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                openHomePage(v, postInfo, itemView);
                break;
            default:
                openPost(v, postInfo, itemView);
        }
    }
}
