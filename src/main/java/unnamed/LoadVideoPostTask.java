/*
 * Loads one video post by id for the discovery video fragment. reset fetches the post on an IO
 * thread, hands the result to a DiscoveryVideoCallback on the main thread and binds the
 * subscription through the fragment's bindAutoDispose.
 */
package unnamed;

import com.evnotia.module.video.DiscoveryVideoFrag;
import com.evnotia.network.ApiFactory;
import com.evnotia.network.api.DiscoveryApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public final class LoadVideoPostTask extends ResourceStore {
    public final List posts = Collections.EMPTY_LIST;
    public final long postId;
    
    public LoadVideoPostTask(DiscoveryVideoFrag frag, long postId) {
        super(frag);
        this.postId = postId;
    }
    
    @Override
    public final void reset() {
        // A negative id shows a tip on the fragment and makes no request; an id of zero still
        // makes a request.
        if (this.postId < 0) {
            ((DiscoveryVideoFrag) this.store).tip("未获取到相关视频信息");
            return;
        }
        ApiFactory.create(DiscoveryApi.class).getPostById(this.postId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(((DiscoveryVideoFrag) this.store).bindAutoDispose()).subscribe(
                new DiscoveryVideoCallback(this, 0, (byte) 0));
    }
}
