package com.quarevan.financial.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import unnamed.LoginState;
import com.quarevan.financial.setting.data.entity.DynamicSettingEntity;
import com.quarevan.financial.setting.data.entity.mapper.DynamicSettingMapper;
import com.quarevan.financial.setting.data.net.parser.DynamicSettingParser;
import com.quarevan.financial.setting.domain.model.DynamicSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * The settings page comes from the hive config: the entry for the current login state
 * (accountSettings_logged / accountSettings_unlogged) with status 0 is parsed and mapped into the
 * page's groups and rows.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicSettingParserTest {
    private static String page(String group, String title) {
        return "{\\\"groups\\\":[{\\\"groupName\\\":\\\"" + group + "\\\",\\\"items\\\":[{\\\"title\\\":\\\"" + title
                + "\\\",\\\"description\\\":\\\"d\\\",\\\"iconUrl\\\":\\\"i\\\",\\\"linkUrl\\\":\\\"nt://x\\\",\\\"type\\\":\\\"1\\\",\\\"tag\\\":\\\"bindinfo-1\\\"}]}]}";
    }

    private static Response<DynamicSettingEntity> parse(String configs) {
        String body = "{\"code\":0,\"data\":{\"config\":[" + configs + "]}}";
        return new DynamicSettingParser().parse(new NetworkResponse(body.getBytes(StandardCharsets.UTF_8)));
    }

    private static String entry(String key, int status, String value) {
        return "{\"key\":\"" + key + "\",\"status\":" + status + ",\"value\":\"" + value + "\"}";
    }

    @After
    public void logOut() {
        LoginState.INSTANCE.userInfo.uid = 0;
        LoginState.INSTANCE.userInfo.token = "";
    }

    @Test
    public void loggedOutTakesTheUnloggedEntryWithStatusZeroAndMapsItsRows() {
        Response<DynamicSettingEntity> response = parse(entry("accountSettings_logged", 0, page("A", "logged"))
                + "," + entry("accountSettings_unlogged", 1, page("B", "disabled"))
                + "," + entry("accountSettings_unlogged", 0, page("C", "guest")));
        assertTrue(response.isSuccess());
        DynamicSettings settings = new DynamicSettingMapper().toDynamicSettings(response.result);
        DynamicSettings.Groups.Items row = settings.getGroups().get(0).getItems().get(0);
        assertEquals("guest", row.getTitle());
        assertEquals("d", row.getSubtitle());
        assertEquals("nt://x", row.getUrl());
        assertEquals("bindinfo-1", row.getExtra());
    }

    @Test
    public void loggedInTakesTheLoggedEntry() {
        LoginState.INSTANCE.userInfo.uid = 7;
        LoginState.INSTANCE.userInfo.token = "token";
        Response<DynamicSettingEntity> response = parse(entry("accountSettings_unlogged", 0, page("C", "guest"))
                + "," + entry("accountSettings_logged", 0, page("A", "member")));
        assertEquals("member", response.result.getGroups().get(0).getItems().get(0).getTitle());
    }

    @Test
    public void noEntryForTheLoginStateIsAnError() {
        Response<DynamicSettingEntity> response = parse(entry("accountSettings_logged", 0, page("A", "member")));
        assertFalse(response.isSuccess());
        assertTrue(response.error instanceof DynamicSettingParser.BusinessError);
    }
}
