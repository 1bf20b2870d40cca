package com.lanrovan.android.customcentersdk;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The custom-centre route (nt://custom-center/custom-center-page) answers with the page url. */
@RunWith(RobolectricTestRunner.class)
public class CustomCenterServiceTest {

    @Test
    public void routeAnswersPageUrlBuiltFromTheQuery() throws Exception {
        final String[] answer = new String[1];
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(host).open("nt://custom-center/custom-center-page?hostAddress=https%3A%2F%2Fcs.example.com%2Fcenter&entranceID=7",
                host, new INeutronCallBack() {
                    @Override
                    public void onDone(String result) {
                        answer[0] = result;
                    }

                    @Override
                    public void onError(NeutronError error) {
                        answer[0] = "error " + error.getCode();
                    }
                });
        JSONObject json = new JSONObject(answer[0]);
        assertEquals(0, json.getInt("code"));
        assertEquals("https://cs.example.com/center?entranceID=7", json.getString("url"));
    }
}
