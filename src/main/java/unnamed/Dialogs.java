package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cached-config provider (get the stored model, store a new one), plus shared helpers: the hive
 * config values, API host names, the privacy-consent dialog, picker intents and login checks.
 */
public abstract class Dialogs {
    /** Hive config values by key (e.g. "signup_config"), filled from the bundled configs. */
    public static final Map<String, Object> configs = new ConcurrentHashMap<>();

    /** Host name of the API server, resolved through HTTP DNS. */
    public static String apiHost = Uri.parse(FinanceUtils.apiHost).getHost();
    /** Same as {@link #apiHost}. */
    public static String host = apiHost;
    /** Host always pre-resolved by HTTP DNS. */
    public static String defaultHost = apiHost;

    /** The stored model, or null. */
    public abstract Object get();

    /** Stores the model and returns it. */
    public abstract Object store(Object model);

    /** The text, or "" when it is null. */
    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Reads the whole stream as UTF-8 text. */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** The cache file of the route configuration. */
    public static String getConfigPath() {
        return PageNavigator.getConfigDir() + "/neutron_config.json";
    }

    /** Whether a user is signed in. */
    public static boolean isLoggedIn() {
        return LoginState.instance.isLoggedIn();
    }

    /** Whether the signed-in account's status can be shown (a user is signed in). */
    public static boolean isAvailable() {
        return isLoggedIn();
    }

    /** Whether the avatar can be changed (a user is signed in). */
    public static boolean isAvatarEditable() {
        return isLoggedIn();
    }

    /** Records that the user agreed to the privacy policy (read at start as "isAgreePrivacyPolicy"). */
    public static void prepare() {
        PrefsUtils.getSharedPrefs(null).edit().putBoolean("isAgreePrivacyPolicy", true).apply();
    }

    /** Opens the app's home page for a {@code wacaifinance://home} link. */
    public static void openHome(android.content.Context context, Uri uri) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** Shows the privacy-consent dialog of the login screen. */
    public static void handleLoginResult(Activity activity, Object listener, ServiceHub agreements) {
        showConsent(activity, (DialogListener) listener, agreements);
    }

    /** Shows the privacy-consent dialog of the guide screen. */
    public static void handleGuideResult(Activity activity, Object listener, ServiceHub agreements) {
        showConsent(activity, (DialogListener) listener, agreements);
    }

    /**
     * The consent dialog with the agreement links (privacy in the title, registration in the
     * content); without agreements the links open the bundled agreement screen.
     */
    static void showConsent(Activity activity, DialogListener listener, ServiceHub agreements) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SignInDialog dialog = SignInDialog.create(activity);
        if (agreements == null) {
            dialog.agreed = Boolean.TRUE;
        } else {
            UrlConfig registry = (UrlConfig) agreements.primary;
            UrlConfig privacy = (UrlConfig) agreements.secondary;
            dialog.setTitleText(privacy == null ? null : privacy.getEffective());
            dialog.setContentText(registry == null ? null : registry.getEffective());
        }
        dialog.setListener(listener);
        dialog.show();
    }

    /** The dialog's positive button: the listener hears the agreement. */
    public static void onPositiveClick(DialogListener listener, android.view.View view) {
        listener.onConfirm();
    }

    /** The dialog's negative button: the listener hears the refusal. */
    public static void onNegativeClick(DialogListener listener, android.view.View view) {
        listener.onCancel();
    }

    /** A gallery picker for images, or a document picker for any file. */
    public static Intent createPickIntent(Activity activity, Object type) {
        if (type instanceof FilePickType) {
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        }
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    /** A gallery picker for one image. */
    public static Intent buildPickIntent(Activity activity, Object options) {
        return createPickIntent(activity, null);
    }
}
