package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.lanrovan.webview.WebViewSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Grab-bag of shared helpers: opening links (web pages in the web view screen, other links such as
 * {@code nt://} routes through the app's own link entry), the route cache file, null and size checks.
 */
public class Router2 {
    /** The standard Base64 alphabet. */
    public static final char[] base64Chars =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /** Set once the web view's shared URL handlers are registered. */
    public static boolean initialized;

    /** The web view engine the web view fragment uses. */
    public static final Holder holder = new Holder();

    /** The identity function, the default mapping step of a lifecycle binding. */
    public static final io.reactivex.functions.Function DEFAULT_FUNCTION =
            io.reactivex.internal.functions.Functions.identity();

    /** The last service configuration received. */
    public static volatile String config;

    /** Holds the web view engine kind. */
    public static final class Holder {
        public WebViewKind kind = WebViewKind.SYSTEM;
    }

    /**
     * Opens the link: http(s) pages in the web view screen, any other link (nt:// routes, app
     * links) as a view intent handled inside the app. An empty link opens nothing.
     */
    public static void open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            WebViewSDK.open(context, url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("Router2", "no page for " + url);
        }
    }

    /** Same as {@link #open(Context, String)}. */
    public static void openUrl(Context context, String url) {
        open(context, url);
    }

    /** Same as {@link #open(Context, String)}. */
    public static void openPage(Context context, String url) {
        open(context, url);
    }

    /** Same as {@link #open(Context, String)}. */
    public static void openScheme(Context context, String url) {
        open(context, url);
    }

    /** Same as {@link #open(Context, String)}. */
    public static void openLandingPage(Context context, String url) {
        open(context, url);
    }

    /** Same as {@link #open(Context, String)}: the page a login was started for. */
    public static void dispatch(Context context, String url) {
        open(context, url);
    }

    /** Keeps the service configuration just received. */
    public static void update(String result) {
        config = result;
    }

    /** The cache file of the route groups. */
    public static String getCachePath() {
        return PageNavigator.getRouterGroupsPath();
    }

    /** Same as {@link #getCachePath()}. */
    public static String cacheFile() {
        return getCachePath();
    }

    /** Writes the bytes to the file, making its folder; a failed write is logged. */
    public static void writeFile(String path, byte[] bytes) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            logError("write failed: " + path, e);
        }
    }

    /** Same as {@link #writeFile(String, byte[])}. */
    public static void saveBytes(String path, byte[] bytes) {
        writeFile(path, bytes);
    }

    /** Logs an error with its cause. */
    public static void logError(String message, Throwable t) {
        Log.e("Router2", message, t);
    }

    /** The value; throws NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Same as {@link #requireNonNull(Object, String)}. */
    public static <T> T checkNotNull(T value, String message) {
        return requireNonNull(value, message);
    }

    /** The smallest power of two not below the value, e.g. 100 gives 128. */
    public static int roundToPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    /** Same as {@link #roundToPowerOfTwo(int)}. */
    public static int roundUpToPowerOfTwo(int value) {
        return roundToPowerOfTwo(value);
    }
}
