package unnamed;

import com.evnotia.model.CommentInfo;
import com.evnotia.module.comment.PostCommentFragDialog;
import com.evnotia.network.ApiFactory;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.network.dto.CommentReq;
import com.lanrovan.wacwebview.util.WvNetUtil;

import java.util.Collections;
import java.util.List;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of a post's comment sheet: loads, pages and posts the comments of the post fixed at
 * construction.
 */
public final class PostCommentPresenter extends ResourceStore {
    public final PostCommentFragDialog view;
    public final long postId;
    /** The comments of the last page loaded. */
    public List items = Collections.emptyList();
    /** The comment to send; it may quote another comment. */
    public final CommentReq commentParam;

    public PostCommentPresenter(PostCommentFragDialog view, long postId) {
        super(view);
        this.view = view;
        this.postId = postId;
        this.commentParam = new CommentReq(postId);
    }

    @Override
    public void reset() {
        refresh();
    }

    /** Loads the first page of comments and the comment count. */
    public void refresh() {
        if (!WvNetUtil.isNetworkAvailable(view.getContext())) {
            view.showLoadingState(true);
            view.onLoadFailure();
            return;
        }
        view.showLoadingState(false);
        if (postId < 0) {
            view.tip("未获取到相关评论信息");
            return;
        }
        DiscoveryApi api = ApiFactory.create(DiscoveryApi.class);
        api.queryCommentList(postId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bind())
                .subscribe(new PostCommentCallback(this, 1));
        api.queryPostCount(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bind())
                .subscribe(new PostCommentCallback(this, 0));
    }

    /** Loads the page after the last comment loaded. */
    public void loadMore() {
        if (items.isEmpty() || postId < 0) {
            view.tip("没有更多数据了");
            view.onLoadFailure();
            return;
        }
        CommentInfo last = (CommentInfo) items.get(items.size() - 1);
        ApiFactory.create(DiscoveryApi.class)
                .queryCommentList(postId, last.getPid(), last.getPostTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bind())
                .subscribe(new PostCommentCallback(this, 2));
    }

    /** Sends the comment in commentParam. */
    public void postComment() {
        ApiFactory.create(DiscoveryApi.class)
                .comment(commentParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bind())
                .subscribe(new PostCommentCallback(this, 3));
    }

    /** Ends a request with the sheet. */
    private <X> AutoDisposeConverter<X> bind() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view, Lifecycle.Event.ON_DESTROY));
    }
}
