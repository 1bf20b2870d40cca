package com.quarevan.financial;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.ContextWrapper;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.FileReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * The host's part of installing the app: Android grants the permissions the manifest asks for whose
 * protection level is normal (install-time) when the app is installed; the runtime (dangerous) ones
 * stay refused until the app asks for them. The manifest is the one Robolectric installs (its test
 * config), the levels the platform's (the framework's manifest). Works before the app is created.
 */
public final class InstalledApp {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private InstalledApp() {
    }

    public static void grantInstallTimePermissions() {
        try {
            Set<String> normal = new HashSet<>();
            XmlResourceParser platform = Resources.getSystem().getAssets().openXmlResourceParser("AndroidManifest.xml");
            for (int e = platform.next(); e != XmlPullParser.END_DOCUMENT; e = platform.next()) {
                if (e == XmlPullParser.START_TAG && "permission".equals(platform.getName())
                        && (platform.getAttributeIntValue(ANDROID, "protectionLevel", 0) & PermissionInfo.PROTECTION_MASK_BASE)
                        == PermissionInfo.PROTECTION_NORMAL) {
                    normal.add(platform.getAttributeValue(ANDROID, "name"));
                }
            }
            Properties config = new Properties();
            try (InputStream in = InstalledApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
                config.load(in);
            }
            List<String> granted = new ArrayList<>();
            XmlPullParser manifest = Xml.newPullParser();
            manifest.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            try (FileReader in = new FileReader(config.getProperty("android_merged_manifest"))) {
                manifest.setInput(in);
                for (int e = manifest.next(); e != XmlPullParser.END_DOCUMENT; e = manifest.next()) {
                    if (e == XmlPullParser.START_TAG && "uses-permission".equals(manifest.getName())
                            && normal.contains(manifest.getAttributeValue(ANDROID, "name"))) {
                        granted.add(manifest.getAttributeValue(ANDROID, "name"));
                    }
                }
            }
            // granted to the app's process and user, as any of its contexts would be
            ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
            shadowOf(new ContextWrapper(thread.getSystemContext())).grantPermissions(granted.toArray(new String[0]));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
