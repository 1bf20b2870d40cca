package unnamed;

import com.evnotia.model.PostInfo;
import com.evnotia.module.post.PostListFrag;
import com.evnotia.network.ApiFactory;
import com.evnotia.network.api.DiscoveryApi;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of one post list tab: type 0 the newest posts, type 1 the posts of the authors the
 * user follows (shown only when logged in). Pages hold 20 posts.
 */
public final class PostListPresenter extends ResourceStore {
    public final PostListFrag view;
    public final int type;
    /** The posts of the last page loaded. */
    public List<PostInfo> posts = new ArrayList<>();

    public PostListPresenter(PostListFrag view, int type) {
        super(view);
        this.view = view;
        this.type = type;
    }

    /** The following tab, which needs a logged-in user. */
    public boolean needsLogin() {
        return type == 1;
    }

    @Override
    public void reset() {
        refresh();
    }

    /** Loads the first page again. */
    public void refresh() {
        DiscoveryApi api = ApiFactory.create(DiscoveryApi.class);
        Observable<List<PostInfo>> page = needsLogin()
                ? api.getMyAttentionPostList(20, null)
                : api.getNewestPostList(20, null);
        page.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new PostListCallback(this, 0, (byte) 0));
    }

    /**
     * Reloads the post at position, e.g. after coming back from its page. Only that post is
     * requested; when its follow state changed, PostActionCallback passes it to the author's other
     * posts.
     */
    public void restore(int position) {
        List data = view.postAdapter == null ? null : view.postAdapter.getData();
        if (data == null || position < 0 || position >= data.size()) {
            return;
        }
        ApiFactory.create(DiscoveryApi.class)
                .getPostById(((PostInfo) data.get(position)).getSourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new PostActionCallback(this, position, 2));
    }

    /** After a follow: the post at position and its author's other posts show the new state. */
    public void updateFollowState(int position) {
        restore(position);
    }
}
