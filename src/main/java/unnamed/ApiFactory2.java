package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.quarevan.financial.util.WebNewHostConfigUtil$HostConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Grab-bag of shared helpers: the application and a preferences cache, the web host config, files
 * (write, delete, unzip), hex and MD5, image crops, event logging and undeliverable-error reports.
 */
public final class ApiFactory2 {
    /** The application, once found. */
    public static Application application;
    /** Preferences cached by the asset SDK. */
    public static SharedPreferences cachePreferences;
    /** The web host config, once loaded. */
    public static WebNewHostConfigUtil$HostConfig hostConfig;
    /** Whether the web URL intercept config has been loaded. */
    public static boolean interceptConfigLoaded;

    private ApiFactory2() {
    }

    /** Called once a stored host config is set into {@link #hostConfig}. */
    public static void onHostConfigLoaded() {
        Log.i("ApiFactory2", "web host config loaded");
    }

    /**
     * The URL with its host replaced by the config host when the URL's host is on the config's
     * comma-separated whitelist; otherwise the URL as it is.
     */
    public static String toWebUrl(String url) {
        WebNewHostConfigUtil$HostConfig config = hostConfig;
        if (config == null || TextUtils.isEmpty(config.getHost()) || TextUtils.isEmpty(config.getWhitelist()) || url == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return url;
        }
        for (String item : config.getWhitelist().split(",")) {
            if (host.equals(item.trim())) {
                return uri.buildUpon().encodedAuthority(config.getHost()).build().toString();
            }
        }
        return url;
    }

    /** The JavaScript of a {@code javascript:} URL, else null. */
    public static String resolveUrl(String url) {
        if (url != null && url.startsWith("javascript:")) {
            return url.substring("javascript:".length());
        }
        return null;
    }

    /** The name with every character other than letters, digits, '.', '-' and '_' replaced by '_'. */
    public static String getSafeFileName(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** Hex digits of the bytes, lower case. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /** The MD5 digest of the password's UTF-8 bytes, as hex. */
    public static String encryptPassword(String password) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Same as {@link #encryptPassword(String)}. */
    public static String encodePassword(String password) {
        return encryptPassword(password);
    }

    /** Writes the bytes to the file, making its folder; a failed write is logged. */
    public static void writeToFile(String path, byte[] bytes) {
        Router2.writeFile(path, bytes);
    }

    /** Same as {@link #writeToFile(String, byte[])}. */
    public static void writeBytes(String path, byte[] bytes) {
        Router2.writeFile(path, bytes);
    }

    /** Deletes the file; true when it is gone. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Deletes the folder with everything in it; true when it is gone. */
    public static boolean deleteDirectory(String path) {
        return deleteTree(new File(path));
    }

    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return !file.exists() || file.delete();
    }

    /** Unzips the archive into the folder and closes the stream; false on a bad entry or error. */
    public static boolean unzip(InputStream in, String dir) {
        File root = new File(dir);
        try (ZipInputStream zip = new ZipInputStream(in)) {
            String rootPath = root.getCanonicalPath() + File.separator;
            byte[] buf = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buf)) != -1) {
                        fos.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** JPEG of the rectangle of an NV21 camera frame, or null when it cannot be encoded. */
    public static byte[] cropImage(Context context, Object config, byte[] nv21, int width, int height, Rect rect) {
        Rect crop = new Rect(rect);
        if (!crop.intersect(0, 0, width, height)) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!new YuvImage(nv21, android.graphics.ImageFormat.NV21, width, height, null).compressToJpeg(crop, 90, out)) {
            return null;
        }
        return out.toByteArray();
    }

    /** Tracks an event. */
    public static void logEvent(String event) {
        AppUtils2.trackEvent(event, null);
    }

    /** Tracks an event with its label. */
    public static void logEvent(String event, String label) {
        HashMap params = new HashMap();
        params.put("label", label);
        AppUtils2.trackEvent(event, params);
    }

    /** Tracks an event with its parameters. */
    public static void logEventWithParams(String event, Map params) {
        AppUtils2.trackEvent(event, params);
    }

    /** Same as {@link #logEventWithParams(String, Map)}. */
    public static void reportEvent(String event, Map params) {
        AppUtils2.trackEvent(event, params);
    }

    /** Logs a line of information. */
    public static void logInfo(String message) {
        Log.i("ApiFactory2", message);
    }

    /** Hands an error nobody can receive to the Rx error hook. */
    public static void reportError(Throwable t) {
        rx.plugins.RxJavaHooks.onError(t);
    }

    /** Same as {@link #reportError(Throwable)}. */
    public static void onError(Throwable t) {
        reportError(t);
    }

    /** Same as {@link #reportError(Throwable)}. */
    public static void handleError(Throwable t) {
        reportError(t);
    }

    /** Same as {@link #reportError(Throwable)}. */
    public static void report(Throwable t) {
        reportError(t);
    }

    /** Rethrows errors that must not be caught (as Rx's Exceptions.throwIfFatal). */
    public static void checkThrowable(Throwable t) {
        rx.exceptions.Exceptions.throwIfFatal(t);
    }

    /** The scheduled action as it is: no scheduler hook is installed. */
    public static <T> T decorateAction(T action) {
        return action;
    }
}
