package com.lanrovan.android.financelib;

import static org.junit.Assert.assertEquals;

import com.lanrovan.android.nativeqs.NativeQS;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The query strings of nt:// routes (share payloads, route answers) as the finance pages build
 * and read them.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeQSTest {
    @Test
    public void nestedJsonSurvivesStringifyAndParse() throws Exception {
        JSONObject json = new JSONObject();
        json.put("title", "A & B");
        json.put("channels", new JSONArray().put("wechat").put("qq"));
        json.put("extra", new JSONObject().put("id", 7));

        String query = NativeQS.stringify(json);
        assertEquals("title=A%20%26%20B&channels[0]=wechat&channels[1]=qq&extra[id]=7",
                query.replace("%5B", "[").replace("%5D", "]"));

        JSONObject back = NativeQS.parse("?" + query);
        assertEquals("A & B", back.getString("title"));
        assertEquals("qq", back.getJSONArray("channels").getString(1));
        assertEquals("7", back.getJSONObject("extra").getString("id"));
        assertEquals(0, NativeQS.toJson("").length());
    }
}
