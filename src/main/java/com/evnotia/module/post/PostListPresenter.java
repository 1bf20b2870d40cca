/*
 * Drives a post list for an IPostList.View, choosing between two endpoints by the type given at
 * construction, where 1 selects the hot list. Paging uses a cursor: the first page is requested
 * with none, and each further page with a time taken from the last post of the page held in posts.
 * Single posts are refreshed by position against the view's own list. A change of follow state
 * spreads to other posts of the same community, by removal in the type 1 list and by updating
 * flags otherwise. Every request runs on io, delivers on the main thread and is bound to the
 * view's lifecycle.
 */
package com.evnotia.module.post;

import androidx.annotation.NonNull;

import com.evnotia.model.PostInfo;
import com.evnotia.model.PraiseResult;
import com.evnotia.model.StatusInfo;
import com.evnotia.network.ApiFactory;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.network.dto.AttentionReq;
import com.evnotia.network.dto.PraiseReq;
import com.evnotia.util.SpUtil;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class PostListPresenter extends IPostList.Presenter {
    /**
     * Page size sent as the first argument of every list request, whichever endpoint is used.
     */
    private final int pageSize = 20;

    /**
     * Starts empty, so loadMore before any first page ends at once with the no-more-data toast;
     * afterwards it holds the last page received, whose final post supplies the next cursor.
     */
    private List<PostInfo> posts = Collections.emptyList();
    private final int type;

    protected PostListPresenter(@NonNull IPostList.View view, int type) {
        super(view);
        this.type = type;
    }

    @Override
    public void start() {
        loadFirstPage();
    }

    @Override
    boolean isHotType() {
        // Type 1 selects the hot endpoint, the postTime cursor and the saving of the newest
        // publish time; any other value uses the plain list.
        return this.type == 1;
    }

    @Override
    void reloadPosts() {
        loadFirstPage();
    }

    @Override
    void loadFirstPage() {
        DiscoveryApi discoveryApi = ApiFactory.create(DiscoveryApi.class);
        // A null cursor asks either endpoint for its first page.
        Observable<List<PostInfo>> observable = isHotType()
                ? discoveryApi.getHotPostList(pageSize, null)
                : discoveryApi.getPostList(pageSize, null);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handlePosts((List<PostInfo>) t);
                    }

                    public void handlePosts(List<PostInfo> result) {
                        if (result == null) result = Collections.emptyList();
                        // Only the type 1 list records its first post's postTime;
                        // DiscoveryPresenter reads that stored value as the reference for its
                        // update badge.
                        if (!result.isEmpty() && isHotType()) {
                            PostInfo firstPost = result.get(0);
                            SpUtil.saveNewestPublishTime(firstPost.getPostTime());
                        }
                        // Replacing posts resets the cursor, so a reload followed by loadMore
                        // continues from this new first page.
                        posts = result;
                        view.showPosts(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base observer's error handling, showLoadFinished tells the
                        // view that loading is over.
                        super.onError(e);
                        view.showLoadFinished();
                    }
                });
    }

    @Override
    void loadMore() {
        // With nothing loaded there is no last post to build a cursor from.
        if (posts.isEmpty()) {
            view.showToast("没有更多数据了");
            view.showLoadFinished();
            return;
        }

        DiscoveryApi discoveryApi = ApiFactory.create(DiscoveryApi.class);
        PostInfo lastPost = posts.get(posts.size() - 1);
        // The cursor field differs by type: for example, if the last held post has postTime T, the
        // next type 1 request is getHotPostList(20, T), while other types pass the post's
        // publishTime.
        Observable<List<PostInfo>> observable = isHotType()
                ? discoveryApi.getHotPostList(pageSize, lastPost.getPostTime())
                : discoveryApi.getPostList(pageSize, lastPost.getPublishTime());

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handleMorePosts((List<PostInfo>) t);
                    }

                    public void handleMorePosts(List<PostInfo> result) {
                        // An empty page counts as the end of the list; posts is left unchanged, so
                        // a later loadMore sends the same cursor again.
                        if (result == null || result.isEmpty()) {
                            view.showToast("没有更多数据了");
                            view.showLoadFinished();
                            return;
                        }

                        // posts now holds only this page, so the next cursor comes from its last
                        // post.
                        posts = result;
                        view.appendPosts(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoadFinished();
                    }
                });
    }

    @Override
    void followCommunity(PostInfo info) {
        ApiFactory.create(DiscoveryApi.class)
                .attention(new AttentionReq(info.getCommunityUid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handleFollowResult((StatusInfo) t);
                    }

                    public void handleFollowResult(StatusInfo result) {
                        // A failed status shows a toast; success only notifies the view, and no
                        // post's follow flag is changed here.
                        if (!result.success()) {
                            view.showToast("关注失败");
                            return;
                        }
                        view.showFollowSuccess();
                    }
                });
    }

    @Override
    void praisePost(PostInfo info, int position) {
        ApiFactory.create(DiscoveryApi.class)
                .praise(new PraiseReq(info.getSourceId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handlePraiseResult((PraiseResult) t);
                    }

                    public void handlePraiseResult(PraiseResult result) {
                        // The result body is not read; any successful response marks the item at
                        // the position captured when praisePost was called.
                        view.notifyItemPraised(position);
                    }
                });

    }

    @Override
    void refreshItem(int position) {
        // Checked against the view's list, since the id to fetch is read from that list at this
        // position.
        if (isInvalidIndex(position)) {
            return;
        }
        ApiFactory.create(DiscoveryApi.class)
                .getPostDetail(view.getPosts().get(position).getSourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handlePostDetail((PostInfo) t);
                    }

                    public void handlePostDetail(PostInfo result) {
                        if (result == null) {
                            return;
                        }
                        // applyPostUpdate checks the position again because the view's list can
                        // change while the request is in flight, for example through removals
                        // below.
                        applyPostUpdate(result, position);
                    }
                });
    }

    private void applyPostUpdate(PostInfo postUpdateInfo, int position) {
        if (isInvalidIndex(position)) {
            return;
        }
        List<PostInfo> posts = view.getPosts();
        PostInfo post = posts.get(position);
        if (post.getSourceId() != postUpdateInfo.getSourceId()) {
            return;
        }
        // Counters and the liked flag are copied onto the view's own object, so the view shows
        // them after notifyItemChanged.
        post.setLikes(postUpdateInfo.getLikes());
        post.setLikedStatus(postUpdateInfo.isLikedStatus());
        post.setViews(postUpdateInfo.getViews());
        post.setShares(postUpdateInfo.getShares());
        post.setReplies(postUpdateInfo.getReplies());
        // The old flag is read before it is overwritten so a change can be detected; old true and
        // new false means the community was unfollowed.
        boolean oldHasConcerns = post.isHasConcerns();
        boolean newHasConcerns = postUpdateInfo.isHasConcerns();
        post.setHasConcerns(newHasConcerns);
        view.notifyItemChanged(position);
        // With no change in follow state only this item needed redrawing.
        if (oldHasConcerns == newHasConcerns) {
            return;
        }
        Integer communityUid = postUpdateInfo.getCommunityUid();
        // A post without a community id gives nothing to match other posts against.
        if (communityUid == null) {
            return;
        }
        // 关注状态变化：类型 1 的列表取关时移除同社区帖子，否则同步同社区帖子的关注状态
        if (isHotType()) {
            removeSameCommunityPosts(posts, communityUid, newHasConcerns);
        } else {
            updateSameCommunityConcerns(position, posts, communityUid, newHasConcerns);
        }
    }

    private void updateSameCommunityConcerns(int position, List<PostInfo> posts, Integer communityUid, boolean newHasConcerns) {
        for (int i = 0; i < posts.size(); i++) {
            // The refreshed post was already updated and notified above, so it is skipped.
            if (position == i) {
                continue;
            }
            PostInfo post = posts.get(i);
            Integer itemCommunityUid = post.getCommunityUid();
            if (itemCommunityUid == null) {
                continue;
            }

            // equals compares the boxed ids by value; posts with a null id were skipped above.
            if (communityUid.equals(itemCommunityUid)) {
                post.setHasConcerns(newHasConcerns);
                view.notifyItemChanged(i);
            }
        }
    }

    private void removeSameCommunityPosts(List<PostInfo> posts, Integer communityUid, boolean newHasConcerns) {
        if (newHasConcerns) {
            // 重新关注
            return;
        }
        // Walking from the end keeps the lower indices valid while removing: with matches at 2 and
        // 5, removing 5 first leaves index 2 in place, and each notifyItemRemoved gets the index
        // the item had at that moment. The refreshed post itself matches and is removed too.
        for (int i = posts.size() - 1; i >= 0; i--) {
            PostInfo post = posts.get(i);
            Integer itemCommunityUid = post.getCommunityUid();
            if (itemCommunityUid == null) {
                continue;
            }

            if (communityUid.equals(itemCommunityUid)) {
                // Removes from the view's own list before notifying it, so the list and the
                // notices stay in step.
                posts.remove(i);
                view.notifyItemRemoved(i);
            }
        }
    }

    private boolean isInvalidIndex(int position) {
        List<PostInfo> posts = view.getPosts();
        // Rejects negatives, an empty list and positions past the end; with 3 posts, 2 is valid
        // and 3 is not.
        return position < 0 || posts.isEmpty() || position >= posts.size();
    }
}
