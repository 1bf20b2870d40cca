package unnamed;

import android.text.TextUtils;

import com.quarevan.financial.module.auth.AssetAuthAct;
import com.quarevan.financial.net.bean.asset.AssetAuthInfo;
import com.quarevan.financial.network.api.MainApi;
import com.quarevan.financial.network.dto.AssetAuthReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the asset authorization screen: shows the texts of the authorization and sends the
 * user's consent to /server/auth/authorize. The screen closes after the answer; agreed is set only
 * when the server accepted.
 */
public final class AssetAuthPresenter extends ResourceStore {
    public final AssetAuthAct view;
    public final AssetAuthInfo authInfo;

    public AssetAuthPresenter(AssetAuthAct view, AssetAuthInfo authInfo) {
        super(view);
        this.view = view;
        this.authInfo = authInfo;
    }

    @Override
    public final void reset() {
        view.titleText.setText(authInfo.getTitle());
        view.subtitleText.setText(authInfo.getSubTitle());
        StringBuilder info = new StringBuilder(authInfo.getDesc() == null ? "" : authInfo.getDesc());
        if (authInfo.getAgreementItems() != null) {
            for (String item : authInfo.getAgreementItems()) {
                info.append('\n').append(item);
            }
        }
        view.infoText.setText(info);
        if (!TextUtils.isEmpty(authInfo.getOkBntText())) {
            view.agreeView.setText(authInfo.getOkBntText());
        }
        if (!TextUtils.isEmpty(authInfo.getCancelBntText())) {
            view.disagreeView.setText(authInfo.getCancelBntText());
        }
        view.disagreeDescView.setText(authInfo.getDisagreeDesc());
    }

    /** Sends the consent; the screen closes when the answer arrives. */
    public final void authorize() {
        WcbApiFactory.create(MainApi.class).doAssetAuth(AssetAuthReq.mapping(authInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiCaseSubscriber(this, 2));
    }
}
