package unnamed;

import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

/** A page that shows the sign-up agreements once they are loaded (cached copy first, then fetched). */
public interface AgreementCallback {
    void onAgreementsLoaded(LrAgreementsResp resp);
}
