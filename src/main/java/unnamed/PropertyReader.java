/*
 * Reads a few system properties once, when the class is first loaded. A value from build.prop is
 * used when present; otherwise each name is looked up through the hidden SystemProperties class by
 * reflection.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public abstract class PropertyReader {
    /**
     * Lowercased with the default locale when the class initializes.
     */
    public static final String brand = Build.BRAND.toLowerCase();
    public static final String displayId;
    public static final String emulatorSuffixes[] = new String[]{
            "m9", "M9", "mx", "MX"
    };
    public static final String miuiVersion;

    static {
        // The file is loaded first so each lookup below can try it before reflection.
        Properties properties = load();
        miuiVersion = getSystemProperty(properties, "ro.miui.ui.version.name");
        displayId = getSystemProperty(properties, "ro.build.display.id");
        getSystemProperty(properties, "ro.build.version.emui");
    }

    /**
     * File values are lowercased, but values from the reflection fallback are returned as
     * SystemProperties gives them. Any reflection failure yields an empty string.
     */
    public static String getSystemProperty(Properties properties, String propName) {
        String value = properties.getProperty(propName);
        if (!TextUtils.isEmpty(value))
            return value.toLowerCase();
        try { // call by reflection
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            // Passing the class as receiver works because get is static and invoke ignores the
            // receiver.
            return (String) get.invoke(systemProperties, propName, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 读取build.prop文件
     *
     * @return Properties类型的对象
     */
    private static Properties load() {
        Properties properties = new Properties();
        // From Android O on the file is not read, so the map stays empty and every lookup falls
        // through to reflection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream loadPropFile = null;
            try {
                loadPropFile = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(loadPropFile);
            } catch (Exception e) {
                // A missing or unreadable file only prints the trace; the properties keep whatever
                // was loaded, possibly nothing.
                e.printStackTrace();
            } finally {
                if (loadPropFile != null) {
                    try {
                        loadPropFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return properties;
    }
}
