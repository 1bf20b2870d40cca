/*
 * Converts a RegisterAgreements config into the login/register SDK's LrAgreementsResp: mapper
 * copies focus and both limits, then the list overload of convertAgreement converts each
 * AgreementsBean through the single-item overload.
 */
package com.quarevan.financial.net.bean.hive;

import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

import java.util.ArrayList;
import java.util.List;

public class RegisterAgreementsMapper {

    private LrAgreementsResp.Agreement convertAgreement(AgreementsBean inAgreement) {
        // A null entry maps to null, so a list with null items yields null items in the result.
        if (inAgreement == null) return null;
        LrAgreementsResp.Agreement agreement = new LrAgreementsResp.Agreement();
        agreement.agreeName = inAgreement.getAgreementName();
        agreement.agreeUrl = inAgreement.getAgreementUrl();
        agreement.agreementType = inAgreement.getAgreementType();
        agreement.offlinePath = inAgreement.getOfflinePath();
        return agreement;
    }


    public LrAgreementsResp mapper(RegisterAgreements agreements) {
        LrAgreementsResp agreementsResp = new LrAgreementsResp();
        // Null input returns null rather than the empty response built on the previous line.
        if (agreements == null) return null;
        agreementsResp.focus = agreements.isFocus();
        agreementsResp.loginMax = agreements.getLoginMax();
        agreementsResp.registerMax = agreements.getRegisterMax();
        agreementsResp.agreementList = convertAgreement(agreements.getAgreements());
        return agreementsResp;


    }

    private List<LrAgreementsResp.Agreement> convertAgreement(List<AgreementsBean> inAgreements) {
        List<LrAgreementsResp.Agreement> agreements = new ArrayList<>();
        // A null list gives an empty list, never null; order and size match the input.
        if (inAgreements != null) {
            for (AgreementsBean bean : inAgreements) {
                agreements.add(convertAgreement(bean));
            }
        }
        return agreements;
    }

}
