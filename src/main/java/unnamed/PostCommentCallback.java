/*
 * Applies API results to a comment sheet through the presenter's view, with type choosing how the
 * result is read. Type 0 is a post count, 1 a fresh first page, 2 a further page, and anything
 * else the status of a posted comment. List results are stored on the presenter in items. Errors
 * go to the base observer, and for the two list loads they also end the loading state through
 * onLoadFailure.
 */
package unnamed;

import android.view.View;

import com.evnotia.model.PostCountInfo;
import com.evnotia.model.StatusInfo;
import com.evnotia.module.comment.PostCommentFragDialog;

import java.util.Collections;
import java.util.List;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

public final class PostCommentCallback extends ApiObserver {
    public final int type;
    public final PostCommentPresenter owner;

    public PostCommentCallback(PostCommentPresenter owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object rst) {
        switch (type) {
            case 0:
            {
                PostCountInfo info = (PostCountInfo) rst;
                // A null count leaves the label unchanged.
                if(info != null) {
                    PostCommentFragDialog view = owner.view;
                    long replies = info.getReplies();
                    // The reply count is followed by a fixed suffix, so 12 becomes "12条评论".
                    view.commentCountView.setText(replies + "条评论");
                }
                break;
            }
            case 1:
            {
                List result = (List) rst;
                // A null page is treated as empty, so the list and empty view below still switch
                // correctly.
                if(result == null) {
                    result = Collections.emptyList();
                }
                owner.items = result;
                PostCommentFragDialog view = owner.view;
                view.refreshLayout.finishRefresh(true);
                view.adapter.setNewData(result);
                view.recyclerView.smoothScrollToPosition(0);
                boolean empty = result.isEmpty();
                // An empty page hides the list, shows the empty view and turns off load-more. A
                // non-empty page does the reverse.
                view.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                view.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                view.refreshLayout.setEnableLoadMore(!empty);
                break;
            }
            case 2:
            {
                List result = (List) rst;
                // A null or empty further page shows a no-more-data tip and calls onLoadFailure
                // instead of finishing load-more.
                if(result == null || result.isEmpty()) {
                    owner.view.tip("没有更多数据了");
                    owner.view.onLoadFailure();
                }else{
                    // items holds only this latest page, while the adapter appends it to the rows
                    // already shown.
                    owner.items = result;
                    PostCommentFragDialog view = owner.view;
                    view.refreshLayout.finishLoadMore(true);
                    view.adapter.addData(result);
                }
                break;
            }
            default:
            {
                StatusInfo so = (StatusInfo) rst;
                // A failed status only shows a tip. On success, the quote target and input box are
                // cleared before the reload.
                if (!so.success()) {
                    owner.view.tip("评论失败");
                }else{
                    PostCommentFragDialog view = owner.view;
                    view.setQuoteTarget(true, null, null);
                    view.commentEdit.setText(null);
                    // The list and count are reloaded directly: a loaded sheet has pull-to-refresh
                    // off (showLoadingState), so autoRefresh would do nothing.
                    view.presenter.refresh();
                }
                break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (type) {
            default:
                super.onError(e);
                break;
            // Both list loads also reset the view's loading state so the refresh or load-more
            // indicator stops.
            case 1:
            case 2:
                super.onError(e);
                owner.view.onLoadFailure();
                break;
        }
    }
}
