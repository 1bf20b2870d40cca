package unnamed;

import com.quarevan.financial.module.setting.privacy.PrivacySettingFrag;

/**
 * Presenter of the privacy settings page. The page's rows work on their own, so reset loads
 * nothing.
 */
public final class PrivacySettingPresenter extends ResourceStore {
    public PrivacySettingPresenter(PrivacySettingFrag frag) {
        super(frag);
    }

    @Override
    public final void reset() {
    }
}
