package unnamed;

import com.evnotia.module.page.DiscoveryFrag;
import com.evnotia.network.ApiFactory;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.util.SpUtil;
import com.lanrovan.android.financelib.http.vo.Config1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the discovery page: loads the "following" update badge and the opinion banners.
 * The two requests run independently, deliver on the main thread and end with the page.
 */
public final class DiscoveryPresenterImpl extends AbstractDiscoveryDelegate {
    public final DiscoveryFrag view;

    public DiscoveryPresenterImpl(DiscoveryFrag view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadData() {
        // The cursor is the newest publish time saved from the first post of the following list.
        ApiFactory.create(DiscoveryApi.class)
                .queryMyAttentionUpdInfo(SpUtil.getNewestPublishTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new DiscoveryCallback(this, 0));
        ApiFactory.createHive(DiscoveryApi.HiveApi.class)
                .getDiscoveryOpinions()
                .map(Config1::getT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new DiscoveryCallback(this, 1));
    }
}
