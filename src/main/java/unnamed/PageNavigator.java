package unnamed;

import android.content.Context;

import com.lanrovan.lib.extension.app.AppContextStatic;

import java.io.File;
import java.io.IOException;

/**
 * Grab-bag of shared helpers: opening links (as {@link Router2#open}), the folder of the downloaded
 * route configuration and reading its files, argument checks.
 */
public final class PageNavigator {
    private PageNavigator() {
    }

    /** Opens the link as {@link Router2#open(Context, String)} does. */
    public static void open(Context context, String url) {
        Router2.open(context, url);
    }

    /** Same as {@link #open(Context, String)}. */
    public static void openUrl(Context context, String url) {
        Router2.open(context, url);
    }

    /** Same as {@link #open(Context, String)}. */
    public static void openPage(Context context, String url) {
        Router2.open(context, url);
    }

    /** Same as {@link #open(Context, String)}. */
    public static void openWebPage(Context context, String url) {
        Router2.open(context, url);
    }

    /** Same as {@link #open(Context, String)}. */
    public static void openLink(Context context, String url) {
        Router2.open(context, url);
    }

    /** The folder the downloaded route configuration files are kept in. */
    public static String getConfigDir() {
        return new File(AppContextStatic.getContext().getFilesDir(), "neutron").getPath();
    }

    /** The cache file of the route groups. */
    public static String getRouterGroupsPath() {
        return getConfigDir() + "/router_groups.json";
    }

    /** The whole file as UTF-8 text, or null when it is missing or unreadable. */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** The configuration text as the service sends it: plain JSON, returned as it is. */
    public static String decodeConfig(String data) {
        return data;
    }

    /** Same as {@link Router2#requireNonNull(Object, String)}. */
    public static <T> T requireNonNull(T value, String message) {
        return Router2.requireNonNull(value, message);
    }

    /** The value; throws IllegalArgumentException when it is not positive. */
    public static int requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
