package com.lanrovan.android.financelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.financelib.http.vo.Config;
import com.lanrovan.android.financelib.http.vo.Config1;
import com.lanrovan.android.financelib.http.vo.Config3;
import com.lanrovan.android.financelib.http.vo.HiveConfig;
import com.lanrovan.android.financelib.http.vo.HttpDNSConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hive answer parsing the finance config requests rest on: config entries whose data comes as
 * JSON text are read into the requested type.
 */
@RunWith(RobolectricTestRunner.class)
public class HiveConfigParseTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new HiveConfig.ConfigTypeAdapterFactory()).create();

    @Test
    public void config1ReadsDataSentAsJsonText() {
        String answer = "{\"config\":[{\"key\":\"http_dns_whitelist\",\"code\":0,"
                + "\"data\":\"{\\\"code\\\":0,\\\"data\\\":{\\\"H5\\\":{\\\"enable\\\":true,\\\"domains\\\":[\\\"m.example\\\"]}}}\"}]}";
        HiveConfig<Config1<HttpDNSConfig>> hive = gson.fromJson(answer,
                new TypeToken<HiveConfig<Config1<HttpDNSConfig>>>() {
                }.getType());

        HttpDNSConfig dns = hive.getConfig().getT();
        assertTrue(dns.getData().getH5Data().isEnable());
        assertEquals("m.example", dns.getData().getH5Data().getDomains().get(0));
        assertEquals(0, hive.getConfig().getCode(0));
        assertNull(dns.getData().getNativeData());
    }

    @Test
    public void missingEntryIndexGivesTheSentinelNotAnException() {
        HiveConfig<Config1<HttpDNSConfig>> hive = gson.fromJson(
                "{\"config\":[{\"key\":\"k\",\"code\":7,\"error\":\"off\",\"data\":{}}]}",
                new TypeToken<HiveConfig<Config1<HttpDNSConfig>>>() {
                }.getType());
        assertEquals(7, hive.getConfig().getCode(0));
        assertEquals("off", hive.getConfig().getError(0));
        assertEquals(Config.INDEX_OUT_OF_BOUND_CODE, hive.getConfig().getCode(1));
    }

    @Test
    public void emptyConfigListGivesNoConfig() {
        HiveConfig<Config1<HttpDNSConfig>> one = gson.fromJson("{\"config\":[],\"code\":0}",
                new TypeToken<HiveConfig<Config1<HttpDNSConfig>>>() {
                }.getType());
        assertNull(one.getConfig());
        HiveConfig<Config3<HttpDNSConfig, HttpDNSConfig, HttpDNSConfig>> three = gson.fromJson(
                "{\"config\":[],\"code\":0}",
                new TypeToken<HiveConfig<Config3<HttpDNSConfig, HttpDNSConfig, HttpDNSConfig>>>() {
                }.getType());
        assertNull(three.getConfig());
    }
}
