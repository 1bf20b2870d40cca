/*
 * Loads, pages and posts comments for one post and pushes each result to the comment view. start
 * calls refresh, which fires the list and count requests; loadMoreComments pages from the last
 * comment of the latest page; postComment sends the shared request object. Every request runs on
 * the io scheduler, is delivered on the main thread and is bound to the view's lifecycle.
 */
package com.evnotia.module.comment;

import androidx.annotation.NonNull;

import com.evnotia.model.CommentInfo;
import com.evnotia.model.PostCountInfo;
import com.evnotia.model.StatusInfo;
import com.evnotia.network.ApiFactory;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.network.dto.CommentReq;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class PostCommentPresenter extends IPostComment.Presenter {

    /**
     * A negative id makes loadComments and loadMoreComments stop before any request is sent.
     */
    private long postId;
    /**
     * Holds the latest page received, not every comment loaded; it starts empty, so
     * loadMoreComments before a successful load reports no more data.
     */
    private List<CommentInfo> comments = Collections.emptyList();
    /**
     * Built once from postId; getCommentReq hands out this same object, so whatever a caller sets
     * on it is what postComment sends.
     */
    private final CommentReq commentReq;


    protected PostCommentPresenter(@NonNull IPostComment.View view, long postId) {
        super(view);
        this.postId = postId;
        this.commentReq = new CommentReq(postId);
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    CommentReq getCommentReq() {
        return commentReq;
    }

    @Override
    void refresh() {
        // Both requests start without waiting for each other, so the list and the count may arrive
        // in either order.
        loadComments();
        loadCommentCount();
    }

    @Override
    void loadCommentCount() {
        ApiFactory.create(DiscoveryApi.class)
                .getPostCount(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<PostCountInfo>() {
                    @Override
                    public void onSuccess(PostCountInfo commentCount) {
                        handleCount(commentCount);
                    }

                    public void handleCount(PostCountInfo commentCount) {
                        if (commentCount == null) return;
                        view.showCommentCount(commentCount.getReplies());
                    }
                });
    }

    @Override
    void loadComments() {
        // Without network, setLoading(true) and finishLoading run and no request is sent; with
        // network, setLoading(false) runs before the request.
        if (view.isNetworkAvailable()) {
            view.setLoading(false);
        } else {
            view.setLoading(true);
            view.finishLoading();
            return;
        }
        // Checked after the network branch, so with no network an invalid id never reaches this
        // toast.
        if (postId < 0) {
            view.showToast("未获取到相关评论信息");
            return;
        }
        ApiFactory.create(DiscoveryApi.class)
                .getComments(postId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
                .subscribe(new ApiObserver<List<CommentInfo>>() {
                    @Override
                    public void onSuccess(List<CommentInfo> sources) {
                        handleComments(sources);
                    }

                    public void handleComments(List<CommentInfo> sources) {
                        // A null body becomes an empty list, so comments is never null and a later
                        // loadMoreComments sees it as empty and stops.
                        if (sources == null) {
                            sources = Collections.emptyList();
                        }
                        comments = sources;
                        view.showComments(sources);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps ApiObserver's own error handling, then ends the view's loading
                        // state; comments keeps its previous value.
                        super.onError(e);
                        view.finishLoading();
                    }
                });
    }

    @Override
    void loadMoreComments() {
        // Example: after a first page of 20 comments, the 20th one's pid and post time become the
        // cursor; after an empty first load this no-more-data toast shows instead.
        boolean toLoadMore = !comments.isEmpty();
        if (!toLoadMore || postId < 0) {
            view.showToast("没有更多数据了");
            view.finishLoading();
            return;
        }
        CommentInfo latestComments = comments.get(comments.size() - 1);
        ApiFactory.create(DiscoveryApi.class)
                .getComments(postId, latestComments.getPid(), latestComments.getPostTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
                .subscribe(new ApiObserver<List<CommentInfo>>() {
                    @Override
                    public void onSuccess(List<CommentInfo> sources) {
                        handleMoreComments(sources);
                    }

                    public void handleMoreComments(List<CommentInfo> sources) {
                        // Replaces comments with just the new page, so the next call pages from
                        // this page's last item; appendComments receives only the new items.
                        if (sources != null && !sources.isEmpty()) {
                            comments = sources;
                            view.appendComments(comments);
                        } else {
                            view.showToast("没有更多数据了");
                            view.finishLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.finishLoading();
                    }
                });
    }

    @Override
    void postComment() {
        ApiFactory.create(DiscoveryApi.class)
                .postComment(commentReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
                .subscribe(new ApiObserver<StatusInfo>() {
                    @Override
                    public void onSuccess(StatusInfo satus) {
                        handlePostResult(satus);
                    }

                    public void handlePostResult(StatusInfo statusInfo) {
                        // A status that is not success shows a comment-failed toast and skips
                        // onPostSuccess.
                        if (!statusInfo.success()) {
                            view.showToast("评论失败");
                            return;
                        }
                        view.onPostSuccess();
                    }
                });
    }
}
