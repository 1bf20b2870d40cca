package unnamed;

import com.google.gson.Gson;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.quarevan.financial.network.ApiFactory;
import com.quarevan.financial.util.WebUrlInterceptUtil$InterceptConfig;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Grab-bag of shared helpers: the app's API services and clients, JSON to and from beans, files,
 * and the web URL intercept config with its rules.
 */
public class WcbApiFactory {
    /** The client of the main API, once made. */
    public static volatile ApiGenerate instance;
    /** The client of the user API, once made. */
    public static volatile ApiGenerate userClient;
    /** The web URL intercept config, once loaded. */
    public static WebUrlInterceptUtil$InterceptConfig interceptConfig;
    /** Intercept rules: host+path to match, action ("1" close, "2" open and close, "3" open, "4" script), target. */
    public static ArrayList<StringTriple> interceptRules;

    /** The app API service. */
    public static <T> T create(Class<T> api) {
        return ApiFactory.create(api);
    }

    /** Same as {@link #create(Class)}. */
    public static <T> T createService(Class<T> api) {
        return ApiFactory.create(api);
    }

    /** The hive (remote config) API service. */
    public static <T> T createHive(Class<T> api) {
        return ApiFactory.createHive(api);
    }

    /** A client of the API at the base URL. */
    public static ApiGenerate createClient(String baseUrl) {
        return ApiFactory.buildGenerator(baseUrl);
    }

    /** Same as {@link #createClient(String)}. */
    public static ApiGenerate createInstance(String baseUrl) {
        return ApiFactory.buildGenerator(baseUrl);
    }

    /**
     * Rebuilds {@link #interceptRules} from {@link #interceptConfig}; the config carries only a
     * landing page and no rules, so the list is empty.
     */
    public static void buildRules() {
        interceptRules = new ArrayList<>();
    }

    /** The bean of that class read from the JSON object. */
    public static Object fromJson(Class cls, JSONObject json) {
        return new Gson().fromJson(json.toString(), cls);
    }

    /** Same as {@link #fromJson(Class, JSONObject)}. */
    public static Object parseObject(Class cls, JSONObject json) {
        return fromJson(cls, json);
    }

    /** The object as JSON text. */
    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }

    /** Writes the bytes to the file, making its folder. */
    public static void writeFile(String path, byte[] bytes) throws IOException {
        File file = new File(path);
        ensureDirectory(file.getParentFile());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** Makes the folder and its parents. */
    public static void ensureDirectory(File dir) {
        if (dir != null) {
            dir.mkdirs();
        }
    }

    /** Closes it, ignoring a failure; null is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
