package unnamed;

import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

/** A bind-phone page, as its presenter sees it. */
public interface BindPhoneView {
    /** The agreement box was checked or unchecked. */
    void onCheckedChanged(boolean checked);

    /** Shows the agreements the user accepts by binding, and their default check state. */
    void showAgreements(LrAgreementsResp resp);

    /** Asks whether to leave the page. */
    void showBackDialog();
}
