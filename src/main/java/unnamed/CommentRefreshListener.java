package unnamed;

import androidx.annotation.NonNull;

import com.evnotia.module.comment.PostCommentFragDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull to refresh reloads the comments; pulling up loads the next page.
 */
public final class CommentRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final PostCommentFragDialog dialog;

    public CommentRefreshListener(PostCommentFragDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        dialog.presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        dialog.presenter.loadMore();
    }
}
