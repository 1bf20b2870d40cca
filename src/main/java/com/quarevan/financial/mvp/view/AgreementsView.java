/*
 * Callback through which AgreementsPresenter hands the mapped agreement response to the screen.
 */
package com.quarevan.financial.mvp.view;

import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

public interface AgreementsView extends IView {
    void showAgreements(LrAgreementsResp resp);
}
