package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.core.content.PermissionChecker;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.quarevan.financial.net.bean.hive.RegisterAgreements;

import java.io.File;

/**
 * A line logger base (subclasses write each line somewhere), plus shared helpers: dp to pixels,
 * view visibility and null checks, image URIs, the old permission check and the privacy-consent
 * check with its agreements.
 */
public abstract class ApiConfig {
    public final int kind;

    public ApiConfig(int kind) {
        this.kind = kind;
    }

    /** Writes one line. */
    public abstract void log(String msg);

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Same as {@link #dp2px(Context, float)}. */
    public static int toPixels(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Sets the view's visibility. */
    public static void setVisibility(int visibility, View view) {
        view.setVisibility(visibility);
    }

    /** Hides the view and its space. */
    public static void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    /** Same as {@link #setGone(View)}. */
    public static void hideView(View view) {
        setGone(view);
    }

    /** Throws NullPointerException when the view is null. */
    public static void checkView(Object view) {
        if (view == null) {
            throw new NullPointerException();
        }
    }

    /** Same as {@link #checkView(Object)}. */
    public static void resetView(Object view) {
        checkView(view);
    }

    /** The value as it is. */
    public static Object convert(Object raw) {
        return raw;
    }

    /** A URI for a URL, or for a plain file path; null for null. */
    public static Uri toUri(String s) {
        if (s == null) {
            return null;
        }
        return s.contains("://") ? Uri.parse(s) : Uri.fromFile(new File(s));
    }

    /** The resource id of a {@code res://} URI, else 0. */
    public static int getResourceId(Uri uri) {
        if (uri == null || !"res".equals(uri.getScheme()) || uri.getPathSegments().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(uri.getPathSegments().get(0));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The permission check for apps targeting an SDK before 23 (app-op aware). */
    public static int checkSelfPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission);
    }

    /** Light status bar for the screen. */
    public static void setup(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Same as {@link #setup(Activity)}. */
    public static void applyFont(Activity activity) {
        setup(activity);
    }

    /** Asks for privacy consent unless the user has already agreed. */
    public static void check(Activity activity, TaggedCallback callback) {
        if (!PrefsUtils.getSharedPrefs(null).getBoolean("isAgreePrivacyPolicy", false)) {
            submit(callback);
        }
    }

    /** Hands the agreements (the cached "register_api" hive config, if any) to the consent callback. */
    public static void submit(TaggedCallback callback) {
        Object cached = Dialogs.configs.get("register_api");
        callback.handleResult(cached instanceof RegisterAgreements
                ? ServiceHub.fromAgreements((RegisterAgreements) cached) : null);
    }

    /** The agreements in a route reply's "data", or null when it does not parse. */
    public static RegisterAgreements parseAgreements(String response) {
        try {
            String data = new JsonParser().parse(response).getAsJsonObject().get("data").toString();
            return new Gson().fromJson(data, RegisterAgreements.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
