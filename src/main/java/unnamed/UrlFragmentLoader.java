package unnamed;

import androidx.fragment.app.Fragment;

import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.quarevan.financial.fragment.BaseFragment;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A tab page given by an nt:// route (kind 4: the fund tab): the route builds the page's fragment,
 * which is emitted once.
 */
public final class UrlFragmentLoader implements ObservableOnSubscribe<Fragment> {
    public final int kind;
    public final BaseFragment host;
    public final String url;

    public UrlFragmentLoader(int kind, BaseFragment host, String url) {
        this.kind = kind;
        this.host = host;
        this.url = url;
    }

    @Override
    public void subscribe(final ObservableEmitter<Fragment> emitter) {
        NeutronProviders.of(host.hostActivity).request(url, host.hostActivity, new INeutronViewCallback() {
            @Override
            public void onDone(Fragment fragment) {
                emitter.onNext(fragment);
                emitter.onComplete();
            }

            @Override
            public void onError(NeutronError error) {
                emitter.onError(new IllegalStateException("no page for " + url));
            }
        });
    }
}
