package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The agreements listener's callback form: the fetched agreements are kept, and the callback gets the answer. */
@RunWith(RobolectricTestRunner.class)
public class AgreementResponseListenerTest {

    @Test
    public void fetchedAgreementsAreKeptAndAnswered() throws Exception {
        final List<String> answers = new ArrayList<>();
        AgreementResponseListener listener = new AgreementResponseListener(new ResultCallback() {
            @Override
            public void onDone(String result) {
                answers.add(result);
            }

            @Override
            public void onError(ApiError error) {
                answers.add("error " + error.errorCode);
            }
        });
        ResponseBody2 body = new ResponseBody2() {
            @Override
            public long contentLength() {
                return 0;
            }

            @Override
            public okio.BufferedSource source() {
                return null;
            }
        };
        body.content = "{\"agreements\":[{\"agreementName\":\"Privacy\",\"agreementUrl\":\"https://agreements.example/p\"}],\"focus\":true}";

        listener.onResponse(body);

        JSONObject answer = new JSONObject(answers.get(0));
        assertEquals(1, answers.size());
        assertEquals(0, answer.getInt("code"));
        assertEquals("Privacy", answer.getJSONObject("data").getJSONArray("agreements").getJSONObject(0).getString("agreementName"));
        // Kept for when the server can't be reached.
        assertEquals(body.content, UserAgreementStorage.loadAgreementsInfo());
    }
}
