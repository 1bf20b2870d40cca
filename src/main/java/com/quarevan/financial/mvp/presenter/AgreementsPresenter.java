/*
 * Fetches the registration agreements through the Neutron router, shows them on the view and
 * records which agreement is selected. loadAgreements calls the sdk-user getAgreements route. Its
 * onDone reads the reply's "data" member with Gson into RegisterAgreements, maps that to
 * LrAgreementsResp, shows it, then runs selectAgreement. Both agreement fields are static, so
 * every presenter instance shares them and they outlive any one screen.
 */
package com.quarevan.financial.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.mvp.view.AgreementsView;
import com.quarevan.financial.net.bean.hive.RegisterAgreements;
import com.quarevan.financial.net.bean.hive.RegisterAgreementsMapper;
import com.quarevan.financial.net.hive.AkitaApi;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import java.util.List;

public class AgreementsPresenter implements IPresenter {
    private final AkitaApi api;
    private final AgreementsView view;
    private Activity activity = null;
    /**
     * Taken from the first non-null list seen and never replaced afterwards.
     */
    private static LrAgreementsResp.Agreement firstAgreement;
    /**
     * Keeps its previous value when a later list has no agreement with status "1".
     */
    private static LrAgreementsResp.Agreement selectedAgreement;

    public AgreementsPresenter(AkitaApi api,
                               AgreementsView view,
                               Activity activity) {
        this.api = api;
        this.view = view;
        this.activity = activity;
    }

    public void loadAgreements() {
        NeutronProviders.of(activity).call("nt://sdk-user/getAgreements", activity, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                // Any exception from parsing, mapping or selection is printed and swallowed. A
                // reply with no "data" member fails at toString on the null that get returns.
                try {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = (JsonObject) jsonParser.parse(result);
                    String data = jsonObject.get("data").toString();
                    Gson gson = new Gson();
                    RegisterAgreements registerAgreements = gson.fromJson(data, RegisterAgreements.class);
                    RegisterAgreementsMapper mapper = new RegisterAgreementsMapper();
                    LrAgreementsResp response = mapper.mapper(registerAgreements);

                    // The view is updated only while both references are set; the selection below
                    // runs either way.
                    if (activity != null && view!=null) {
                        view.showAgreements(response);
                    }
                    selectAgreement(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NeutronError neutronError) {
            }
        });

    }

    /**
     * Example: statuses null, "0", "1", "1" select the third agreement, because the loop stops at
     * the first match. A null list changes nothing. An empty list while firstAgreement is still
     * null makes get(0) throw, and the catch in onDone absorbs it.
     */
    private void selectAgreement(LrAgreementsResp resp){
        List<LrAgreementsResp.Agreement> list = resp.agreementList;
        if (list != null) {
            if (firstAgreement == null) {
                firstAgreement = list.get(0);
            }
            // the agreement whose status is "1" becomes the selected one
            for (int i = 0; i < list.size(); i++) {
                LrAgreementsResp.Agreement agreement = list.get(i);
                if (agreement != null && !TextUtils.isEmpty(agreement.status)) {
                    if ("1".equals(agreement.status)) {
                        selectedAgreement = agreement;
                        break;
                    }
                }
            }
        }
    }

    public static LrAgreementsResp.Agreement getSelectedAgreement() {
        return selectedAgreement;
    }
}
