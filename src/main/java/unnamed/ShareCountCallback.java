/*
 * After a share request returns, reads the status field of the JSON reply. When it equals success,
 * ignoring case, it asks the discovery API to raise the share count of the post carried in the
 * tagged callback. That request runs on the io scheduler and delivers on the main thread. It is
 * auto-disposed with the video fragment, and its result goes to a DiscoveryVideoCallback for the
 * presenter.
 */
package unnamed;

import com.google.gson.JsonParser;
import com.evnotia.model.PostInfo;
import com.evnotia.module.video.DiscoveryVideoFrag;
import com.evnotia.network.api.DiscoveryApi;

public final class ShareCountCallback extends ErrorConsumerAdapter {
    public final TaggedCallback source;

    public ShareCountCallback(TaggedCallback callback) {
        super(0);
        source = callback;
    }

    @Override
    public final void onDone(String response) {
        if ("success".equalsIgnoreCase(
                new JsonParser().parse(response).getAsJsonObject().get("status").getAsString())) {
            DiscoveryAdapter adapter = (DiscoveryAdapter) source.target;
            PostInfo postInfo = (PostInfo) source.payload;
            LoadVideoPostTask presenter = ((DiscoveryVideoFrag) adapter.owner).presenter;
            com.evnotia.network.ApiFactory.create(DiscoveryApi.class).addPostShareCount(postInfo.getSourceId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(((DiscoveryVideoFrag) presenter.store).bindAutoDispose())
                    .subscribe(new DiscoveryVideoCallback(presenter, 1, (byte) 0));
        }
    }
}
