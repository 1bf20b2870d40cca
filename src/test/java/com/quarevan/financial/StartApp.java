package com.quarevan.financial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.quarevan.financial.activity.ShadowGifViewUtils;

import stubs.server.StubServer;

/**
 * The start command (README): runs the app under Robolectric as Android would, on a phone on Wi-Fi
 * with the app installed (its install-time permissions granted).
 * The Application from the manifest, then the launcher activity (or, with -Dstart.url=..., the
 * activity that takes that link), following each activity the app starts, then taps the views named in -Dstart.taps (by id;
 * by default the guide's Enter, the consent's agree and a popup's close, where shown); prints where
 * it got and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGifViewUtils.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {
    /** The host's part: the app's hosts name the stand-in backend (read by the app's start). */
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void start() throws Exception {
        // The network a phone on Wi-Fi reports (Robolectric's default mobile network has no subtype
        // name), set before the application starts.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // (Robolectric keeps one network state for the process, so any manager's shadow sets it.)
        shadowOf(Shadow.newInstanceOf(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        InstalledApp.grantInstallTimePermissions();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("START stand-in backend: " + System.getProperty("finance.host"));
        System.out.println("START app's api host: " + com.quarevan.financial.app.UrlCenter.apiHost);
        System.out.println("START application: " + app.getClass().getName());
        String url = System.getProperty("start.url", "");
        Intent intent = url.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(app.getPackageName());
        List<ResolveInfo> found = intent == null ? null : app.getPackageManager().queryIntentActivities(intent, 0);
        if (found == null || found.isEmpty()) {
            System.out.println("START no activity in the build takes " + (url.isEmpty() ? "the launcher intent" : url));
            return;
        }
        intent.setClassName(app, found.get(0).activityInfo.name);
        List<Activity> screens = new ArrayList<>();
        follow(app, intent, screens);
        // going on as a user would: each view named in start.taps (by id) that the top screen or its
        // dialog shows is tapped; by default the guide's Enter, the consent's agree and a popup's close
        for (String tap : System.getProperty("start.taps", "enterAppBtn,tvConfirm,close_btn").split(",")) {
            int id = tap.isEmpty() ? 0 : app.getResources().getIdentifier(tap, "id", app.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null
                    ? dialog.findViewById(id) : id == 0 ? null : top(screens).findViewById(id);
            if (view != null && view.isShown()) {
                System.out.println("START tap: " + tap);
                view.performClick();
                ShadowLooper.idleMainLooper();
                follow(app, shadowOf(app).getNextStartedActivity(), screens);
            }
        }
        Activity activity = top(screens);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("START reached: " + activity.getClass().getName());
        System.out.println("START texts: " + texts);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("START screenshot: " + png.getAbsolutePath());
        }
    }

    /** Builds the activity of each started intent in turn, as Android would, onto screens. */
    private static void follow(Application app, Intent intent, List<Activity> screens) throws Exception {
        for (int step = 0; step < 8 && intent != null; step++) {
            screens.add(Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
            ShadowLooper.idleMainLooper();
            System.out.println("START activity: " + top(screens).getClass().getName());
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** The screen on top: the last one started that is not finishing (else the last one). */
    private static Activity top(List<Activity> screens) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).isFinishing()) {
                return screens.get(i);
            }
        }
        return screens.get(screens.size() - 1);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
