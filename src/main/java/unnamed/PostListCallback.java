/*
 * Routes API results for a post list to PostListPresenter and its PostListFrag view, with type
 * choosing the handling. Type 0 replaces the list on refresh, 1 appends a loaded page, 2 handles a
 * follow request's status, and any other value receives a praise result. For types 0 and 1, a
 * failure runs the base handling and then tells the view the load failed.
 */
package unnamed;

import android.content.SharedPreferences;

import com.evnotia.model.PostInfo;
import com.evnotia.model.PraiseResult;
import com.evnotia.model.StatusInfo;
import com.evnotia.module.page.DiscoveryFrag;
import com.evnotia.module.post.PostListFrag;

import java.util.Collections;
import java.util.List;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

/**
 * Presenter回调
 */
public final class PostListCallback extends ApiObserver {

    public final PostListPresenter presenter;
    public final int type;

    public PostListCallback(PostListPresenter presenter, int type) {
        this.type = 3;
        this.presenter = presenter;
    }

    public PostListCallback(PostListPresenter presenter, int type, byte flag) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        switch (type) {
            case 0:
                super.onError(e);
                presenter.view.onLoadFailure();
                break;
            case 1:
                super.onError(e);
                presenter.view.onLoadFailure();
                break;
            default:
                super.onError(e);
                break;
        }
    }

    @Override
    public final void onSuccess(Object respInfo) {
        switch (type) {
            case 0: {
                List<PostInfo> infos = (List<PostInfo>) respInfo;
                if (infos == null) {
                    // A null result is treated as an empty list, so the steps below never see
                    // null.
                    infos = Collections.emptyList();
                }

                // The newest post time is stored only when there is at least one post and
                // needsLogin returns true. The first element is taken as the newest: a list whose
                // first post has time 500 stores 500 under the preferences key.
                if (!infos.isEmpty() && presenter.needsLogin()) {
                    long postTime = infos.get(0).getPostTime();
                    ((SharedPreferences) AppPrefsHolder.instance.prefs).edit().putLong("KEY_MY_ATTENTION_NEWEST_PUBLISH_TIME", postTime).apply();
                }

                presenter.posts = infos;
                PostListFrag pContext = presenter.view;
                // updateViews is told whether any posts arrived, and the adapter's data is
                // replaced, not appended.
                pContext.updateViews(!infos.isEmpty());
                pContext.postAdapter.setNewData(infos);

                DiscoveryFrag discoveryFrag = pContext.discoveryFrag;
                // The discovery page's refresh indicator is stopped only when discoveryFrag is
                // set.
                if (discoveryFrag != null) {
                    discoveryFrag.refreshLayout.finishRefresh(true);
                }
                break;
            }
            case 1: {
                List<PostInfo> posts = (List<PostInfo>) respInfo;
                // A non-empty page is appended and ends load-more successfully; presenter.posts
                // then holds only this page, not the whole list.
                if (posts != null && !posts.isEmpty()) {
                    presenter.posts = posts;
                    PostListFrag lContext = presenter.view;
                    lContext.refreshLayout.finishLoadMore(true);
                    lContext.postAdapter.addData(posts);
                } else {
                    // A null or empty page means no more data: a tip is shown and the view runs
                    // its failure path.
                    PostListFrag lContext = presenter.view;
                    lContext.tip("没有更多数据了");
                    lContext.onLoadFailure();
                }
                break;
            }
            case 2: {
                StatusInfo sInfo = (StatusInfo) respInfo;
                if (sInfo.success()) {
                    PostListFrag lContext = presenter.view;
                    // On success the follow state is updated for the position the view stored in
                    // lastPosition.
                    lContext.presenter.updateFollowState(lContext.lastPosition);
                } else {
                    PostListFrag lContext = presenter.view;
                    lContext.tip("关注失败");
                }
                break;
            }
            default: {
                PraiseResult praiseResult = (PraiseResult) respInfo;
                PostListFrag lContext = presenter.view;
                break;
            }
        }
    }
}
