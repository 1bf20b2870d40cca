package com.lanrovan.android.customcentersdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiError;
import unnamed.ResultCallback;

/** LRA-J9: the custom-centre route (custom-center/custom-center-page) answers with the page url. */
@RunWith(RobolectricTestRunner.class)
public class CustomCenterServiceTest {

    @Test
    public void answersPageUrlBuiltFromTheQuery() throws Exception {
        final String[] answer = new String[1];
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new CustomCenterService().getCenterPage(host, "hostAddress=https%3A%2F%2Fcs.example.com%2Fcenter&entranceID=7", new ResultCallback() {
            @Override
            public void onDone(String result) {
                answer[0] = result;
            }

            @Override
            public void onError(ApiError error) {
                answer[0] = error.errorMessage;
            }
        });
        JSONObject json = new JSONObject(answer[0]);
        assertEquals(0, json.getInt("code"));
        assertEquals("https://cs.example.com/center?entranceID=7", json.getString("url"));
    }
}
