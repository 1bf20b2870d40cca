/*
 * Applies the result of a post-related API call to the list item at position, with actionType
 * choosing how. Type 0 reads a follow StatusInfo: on failure it shows a tip, on success it
 * animates the follow icon of the visible VideoItemView. Type 1 replaces the post at position in
 * the video fragment's adapter data and rebinds its visible view. Any other type copies counters
 * and follow state into PostListFrag's post, then spreads a follow change to other posts by the
 * same community user. target must be a LoadVideoPostTask for types 0 and 1 and a
 * PostListPresenter otherwise.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnotia.model.PostInfo;
import com.evnotia.model.StatusInfo;
import com.evnotia.module.post.PostListFrag;
import com.evnotia.module.video.DiscoveryVideoFrag;
import com.evnotia.module.video.view.VideoItemView;

import java.util.List;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

public final class PostActionCallback extends ApiObserver
{
    private static final int TYPE_FOLLOW_USER = 0x0;
    private static final int TYPE_REFRESH_POST = 0x1;
    public final int actionType;
    public final ResourceStore target;
    public final int position;

    public PostActionCallback(ResourceStore target, int position, int actionType)
    {
        this.actionType = actionType;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result)
    {
        // Loop counter for the branch that marks other posts by the same user.
        int index = 0;
        int nPosition = position;
        switch (actionType) {
            case TYPE_FOLLOW_USER: {
                StatusInfo statusInfo = (StatusInfo) result;
                LoadVideoPostTask task = (LoadVideoPostTask) target;

                if (!statusInfo.success()) {
                    ((DiscoveryVideoFrag) task.store).tip("关注失败");
                } else {
                    DiscoveryVideoFrag frag = (DiscoveryVideoFrag) task.store;
                    LinearLayoutManager mgr = (LinearLayoutManager) frag.videoList.getLayoutManager();
                    if (mgr != null) {
                        // findViewByPosition returns null for a row that isn't laid out; the
                        // success animation is then skipped.
                        VideoItemView videoItemView = (VideoItemView) mgr.findViewByPosition(nPosition);
                        if (videoItemView != null) {
                            // Disables the follow control so it can't be tapped again once
                            // following has succeeded.
                            videoItemView.attentionContainer.setEnabled(false);
                            videoItemView.attentionContainer.setClickable(false);
                            AnimationSet animSet = new AnimationSet(true);
                            // Spins a full turn in 600 ms around the icon's center. The scale that
                            // follows shrinks the icon to nothing from 1400 ms to 1900 ms,
                            // pivoting at its horizontal center and a quarter of its height.
                            Animation rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setDuration(600L);
                            animSet.addAnimation(rotate);
                            Animation scale = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.25f);
                            scale.setDuration(500L);
                            scale.setStartOffset(1400L);
                            animSet.addAnimation(scale);
                            videoItemView.attentionIcon.startAnimation(animSet);
                            // Step 1 runs at 300 ms, midway through the spin. Step 2 runs at 1900
                            // ms, which is 1400 + 500, when the shrink ends.
                            videoItemView.attentionIcon.postDelayed(new AttentionAnimStep(videoItemView, 1), 300L);
                            videoItemView.attentionIcon.postDelayed(new AttentionAnimStep(videoItemView, 2), 1900L);
                        }
                    }
                }
                break;
            }
            case TYPE_REFRESH_POST: {
                PostInfo postInfo = (PostInfo) result;
                if (postInfo != null) {
                    DiscoveryVideoFrag frag = (DiscoveryVideoFrag) ((LoadVideoPostTask) target).store;
                    // Replaces the post only for an index inside the data; for example, with 5
                    // items, positions up to 4 are accepted.
                    if (position <= frag.adapter.getData().size() - 1) {
                        frag.adapter.getData().set(position, postInfo);
                        LinearLayoutManager mgr = (LinearLayoutManager) frag.videoList.getLayoutManager();
                        if (mgr != null) {
                            // If the row is off screen only the data is replaced; the visible view
                            // is rebound only when present.
                            VideoItemView videoItemView = (VideoItemView) mgr.findViewByPosition(nPosition);
                            if (videoItemView != null) {
                                videoItemView.bind(postInfo);
                            }
                        }
                    }
                }
                break;
            }
            default: {
                PostInfo updatePost = (PostInfo) result;
                if (updatePost != null) {
                    PostListPresenter presenter = (PostListPresenter) target;
                    PostListFrag frag = presenter.view;
                    List<PostInfo> posts = frag.postAdapter.getData();
                    // 成功后，刷新列表的点赞和关注状态
                    if ((nPosition < 0) || posts.isEmpty() || (nPosition >= posts.size())) {
                        return;
                    }
                    List<PostInfo> list = frag.postAdapter.getData();
                    PostInfo post = list.get(nPosition);
                    // Copies only when the post at that position still has the same source id, so
                    // a reordered list doesn't take another post's counters.
                    if (post.getSourceId() == updatePost.getSourceId()) {
                        post.setLikes(updatePost.getLikes());
                        post.setLikedStatus(updatePost.isLikedStatus());
                        post.setViews(updatePost.getViews());
                        post.setShares(updatePost.getShares());
                        post.setReplies(updatePost.getReplies());
                        boolean postAttention = post.isHasConcerns();
                        boolean newPostAttention = updatePost.isHasConcerns();
                        post.setHasConcerns(newPostAttention);
                        // The updated item is refreshed before the follow change spreads to other
                        // items.
                        frag.updateItem(nPosition);
                        // 关注状态处理
                        if (postAttention == newPostAttention) {
                            // Nothing more to do when the follow state didn't change.
                            return;
                        }
                        Integer communityUser = updatePost.getCommunityUid();
                        if (communityUser == null) {
                            return;
                        }
                        if (presenter.needsLogin()) {
                            // In this mode a new follow needs no list change; only an unfollow
                            // removes posts.
                            if (newPostAttention) {
                                return;
                            }
                            // 在关注模式下，处理取消关注
                            for (int i = list.size() - 1; i >= 0; i--) {
                                // Iterating from the end lets removals happen without shifting the
                                // indices still to be visited.
                                PostInfo target = list.get(i);
                                Integer uid = target.getCommunityUid();
                                if (uid != null && communityUser.equals(uid)) {
                                    list.remove(i);
                                    frag.postAdapter.notifyItemRemoved(i);
                                    // Positions after the removed one shift down, so they are
                                    // rebound from i to the end.
                                    frag.postAdapter.notifyItemRangeChanged(i, frag.postAdapter.getData().size());
                                    // Tells the fragment whether any posts remain, for example to
                                    // switch to an empty state.
                                    frag.updateViews(!frag.postAdapter.getData().isEmpty());
                                }
                            }
                        } else {
                            // Gives every other post by the same user the new follow state. The
                            // current position is skipped because it was updated above.
                            for (; index < list.size(); index++) {
                                if (nPosition != index) {
                                    PostInfo target = list.get(index);
                                    Integer uidx = target.getCommunityUid();
                                    if (uidx != null && communityUser.equals(uidx)) {
                                        target.setHasConcerns(newPostAttention);
                                        frag.updateItem(index);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
