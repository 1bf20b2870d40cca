package com.lanrovan.android.neutron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NeutronRouteTest {
    private final List<NeutronError> errors = new ArrayList<>();
    private final INeutronCallBack callback = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
        }

        @Override
        public void onError(NeutronError error) {
            errors.add(error);
        }
    };

    /** The bundled router config maps an nt:// url to the route table's key. */
    @Test
    public void bundledConfigMapsUrlToRouteKey() {
        assertEquals("sdk-user_login_1477040750144_1", NeutronManage.getInstance().getTargetCode("nt://sdk-user/login"));
        assertEquals("financeapp_main_page_1606730566707_1", NeutronManage.getInstance().getTargetCode("nt://financeapp/main_page"));
    }

    /** A url the config has no route for reaches the caller as "target not implemented". */
    @Test
    public void unknownRouteReportsTargetNotImplemented() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(activity).open("nt://no-module/no-page?x=1", activity, callback);
        assertEquals(1, errors.size());
        assertEquals(1003, errors.get(0).getCode());
    }

    /** A url without a host is refused before any lookup. */
    @Test
    public void malformedUrlReportsUrlError() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(activity).start("nt:///login", activity, callback);
        assertEquals(1001, errors.get(0).getCode());
    }

    /** A fetched config's rewrite rules apply before the lookup. */
    @Test
    public void fetchedRewriteLeadsToRoute() {
        assertFalse(NeutronManage.getInstance().isRoutable("lanrovan://login"));
        NeutronConfigManage.getInstance().updateConfig("{\"rewrite\":[{\"reg\":\"^lanrovan://login\",\"replace\":\"nt://sdk-user/login\"}],"
                + "\"router\":[{\"source\":\"nt://sdk-user/login\",\"target\":\"sdk-user_login_1477040750144_1\"}]}");
        assertTrue(NeutronManage.getInstance().isRoutable("lanrovan://login"));
        NeutronConfigManage.getInstance().updateConfig(bundledConfig());
    }

    private static String bundledConfig() {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(NeutronConfigManage.ASSET)) {
            return new String(com.lanrovan.android.neutron.utils.FileUtils.readAll(in), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
