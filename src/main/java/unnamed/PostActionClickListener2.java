/*
 * Click listener for one post in a discovery list, with two actions chosen by mode. Mode 0 opens a
 * comment dialog for the post once the owning video fragment's login check passes. Any other mode
 * builds a share URI from the post's title, summary and content URL and hands it to the share
 * helper together with a callback. Both branches then report the click for auto-tracking, even
 * when the action was skipped or failed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evnotia.model.PostInfo;
import com.evnotia.module.comment.PostCommentFragDialog;
import com.evnotia.module.video.DiscoveryVideoFrag;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONObject;

public final class PostActionClickListener2 implements View.OnClickListener {

    public final int mode;
    public final DiscoveryAdapter owner;
    public final PostInfo post;

    public PostActionClickListener2(DiscoveryAdapter adapter, PostInfo info, int index) {
        this.mode = index;
        this.owner = adapter;
        this.post = info;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PostInfo post = this.post;
        DiscoveryAdapter adapter = this.owner;
        switch (mode) {
            case 0: {
                // The adapter's owner must be a DiscoveryVideoFrag, because both branches cast it.
                DiscoveryVideoFrag frag = (DiscoveryVideoFrag) adapter.owner;
                // The value 8 is passed to checkLogin unchanged; when the check fails, no dialog
                // is shown but the click is still tracked.
                if (DiscoveryVideoFrag.checkLogin(frag, 8)) {
                    long sourceId = post.getSourceId();
                    PostCommentFragDialog dialog = new PostCommentFragDialog();
                    Bundle bundle = new Bundle();
                    bundle.putLong("EXTRA_POST_ID", sourceId);
                    dialog.setArguments(bundle);
                    // A mode-0 DismissListener tied to the adapter is attached before the dialog
                    // is shown.
                    dialog.dismissListener = new DismissListener(adapter, 0);
                    // Any exception thrown while showing the dialog is swallowed, so the click
                    // handler carries on to tracking.
                    try {
                        dialog.show(frag.activity.getSupportFragmentManager(), PostCommentFragDialog.class.getName());
                    } catch (Exception ignored) {
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                FragmentActivity activity = ((DiscoveryVideoFrag) adapter.owner).activity;
                String title = post.getTitle();
                String summary = post.getSummary();
                String contentUrl = post.getContentUrl();
                // A mode-1 TaggedCallback carries the adapter and the post, and is wrapped in the
                // ShareCountCallback passed to the share call.
                TaggedCallback callback = new TaggedCallback(1, adapter, post);
                try {
                    JSONObject json = new JSONObject();
                    json.put("title", title);
                    json.put("description", summary);
                    json.put("url", contentUrl);
                    StringBuilder builder = new StringBuilder("nt://sdk-share/unify-share?");
                    // QueryStringCodec turns the three JSON fields into a query string, which is
                    // appended after the fixed share prefix.
                    builder.append(QueryStringCodec.buildQuery(json));
                    String shareUri = builder.toString();
                    ToastUtils2.getInstance(activity).share(activity, shareUri, new ShareCountCallback(callback));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
