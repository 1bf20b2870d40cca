/*
 * Captures ROM details once, at class load, as lowercase static strings: the build brand, the MIUI
 * version name from the system build.prop, and the build display id.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

public abstract class DeviceRomInfo {
    public final static String BRAND = Build.BRAND.toLowerCase(Locale.US);
    public final static String MIUI_VERSION_NAME;
    public final static String DISPLAY;
    public final static String[] MEIZU_MODELS = {"m9", "M9", "mx", "MX"};

    static {
        Properties properties = new Properties();
        // build.prop is read only below Android O; from O on, the Properties stay empty and
        // MIUI_VERSION_NAME becomes an empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            File buildProp = new File(Environment.getRootDirectory(), "build.prop");
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(buildProp);
                properties.load(fis);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String s = properties.getProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(s)) {
            s = s.toLowerCase(Locale.US);
        } else {
            s = "";
        }
        MIUI_VERSION_NAME = s;
        s = Build.DISPLAY.toLowerCase(Locale.US);
        DISPLAY = s;
    }
}
