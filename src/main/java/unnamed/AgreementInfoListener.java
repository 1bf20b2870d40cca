/*
 * Handles the agreement-info response. When the received agreement's version is greater than the
 * stored privacy version, the agreement is saved through UserAgreementStorage. A null response is
 * ignored, and any exception is only printed.
 */
package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.model.LrAgreementInfoResp;

public final class AgreementInfoListener implements Response.Listener {
    @Override
    public final void onResponse(Object response) {
        LrAgreementInfoResp lrAgreementInfoResp = (LrAgreementInfoResp) response;
        try {
            if (lrAgreementInfoResp != null) {
                if (lrAgreementInfoResp.version > UserAgreementStorage.getPrivacyVersion()) {
                    UserAgreementStorage.savePrivacyAgreement(lrAgreementInfoResp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
