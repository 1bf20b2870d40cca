package com.lanrovan.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.finance.shelf.presentation.fragment.ShelfFragment;
import com.lanrovan.android.auth.act.AuthActivity;
import com.lanrovan.android.auth.view.ContainerFragment;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.neutron.NeutronConfigManage;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutron.utils.FileUtils;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx_activity_result.HolderActivity;
import unnamed.LoginState;
import unnamed.ObservableFactory;
import unnamed.RouterAuthInterceptor;
import unnamed.WacUserInfo;

/**
 * A route the router config marks as needing consent ("intercept") opens the auth screen
 * first; the consent check is the route step listener the auth SDK's launcher registers at the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteConsentTest {
    private final INeutronCallBack callback = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
        }

        @Override
        public void onError(NeutronError error) {
        }
    };
    private String bundled;
    private FragmentActivity activity;
    private HolderActivity holder;
    private Intent authIntent;

    @Before
    public void setUp() throws Exception {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(NeutronConfigManage.ASSET)) {
            bundled = new String(FileUtils.readAll(in), "UTF-8");
        }
        // the server's router config asks for consent before the login screen
        JSONObject config = new JSONObject(bundled);
        JSONArray routes = config.getJSONArray("router");
        for (int i = 0; i < routes.length(); i++) {
            JSONObject route = routes.getJSONObject(i);
            if ("nt://sdk-user/login".equals(route.getString("source"))) {
                route.put("needAuth", true).put("authType", "AUTH_ADD").put("authAction", "intercept").put("waxName", "sdk-user");
            }
            if ("nt://sdk-finance-shelf/get-shelf".equals(route.getString("source"))) {
                route.put("needAuth", true).put("authType", "AUTH_ADD").put("authAction", "embed").put("waxName", "sdk-finance-shelf");
            }
        }
        NeutronConfigManage.getInstance().updateConfig(config.toString());
        WacUserInfo user = new WacUserInfo();
        user.uid = 10001L;
        user.token = "tk-10001";
        LoginState.INSTANCE.userInfo = user;

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Opens the protected login route; the auth screen is started for a result through the holder. */
    private void openProtectedRoute() {
        NeutronProviders.of(activity).open("nt://sdk-user/login", activity, callback);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), started.getComponent().getClassName());
        holder = Robolectric.buildActivity(HolderActivity.class, started).setup().get();
        authIntent = shadowOf(holder).getNextStartedActivityForResult().intent;
        // the holder's start of the auth screen, as the started-activities list records it
        assertEquals(authIntent, shadowOf(activity).getNextStartedActivity());
    }

    @After
    public void tearDown() {
        NeutronConfigManage.getInstance().updateConfig(bundled);
        LoginState.INSTANCE.userInfo = new WacUserInfo();
    }

    /** The protected route opens the auth screen with the route's auth data, and goes on once the user agrees. */
    @Test
    public void consentComesBeforeTheRouteAndAgreeingGoesOn() {
        openProtectedRoute();
        assertTrue(ObservableFactory.listeners.stream().anyMatch(l -> l instanceof RouterAuthInterceptor));
        assertEquals(AuthActivity.class.getName(), authIntent.getComponent().getClassName());
        JsonObject data = JsonParser.parseString(authIntent.getStringExtra("auth-data")).getAsJsonObject();
        assertEquals(activity.getPackageName(), data.get("appId").getAsString());
        assertEquals("sdk-user", data.get("token").getAsString());
        assertEquals("AUTH_ADD", data.get("authType").getAsString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(holder).receiveResult(authIntent, Activity.RESULT_OK, null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LrLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Closing the auth screen without agreeing stops the route: its screen never opens. */
    @Test
    public void decliningStopsTheRoute() {
        openProtectedRoute();
        shadowOf(holder).receiveResult(authIntent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A protected page built as a fragment comes inside the consent container, which carries the route's auth data. */
    @Test
    public void protectedFragmentPageComesInsideTheConsentContainer() {
        final Fragment[] got = new Fragment[1];
        NeutronProviders.of(activity).request("nt://sdk-finance-shelf/get-shelf", activity, new INeutronViewCallback() {
            @Override
            public void onDone(Fragment fragment) {
                got[0] = fragment;
            }

            @Override
            public void onError(NeutronError error) {
                throw new AssertionError(error.getCode() + " " + error.getMessage());
            }
        });
        ContainerFragment container = (ContainerFragment) got[0];
        assertEquals(ShelfFragment.class, container.childFragment.getClass());
        assertEquals("sdk-finance-shelf", container.authInfo.token);
    }
}
