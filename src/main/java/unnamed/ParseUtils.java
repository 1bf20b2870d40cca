package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.view.menu.MenuBuilder;

import com.android.lanrovan.webview.app.WacWebViewFragment;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless singleton used through INSTANCE; several of the interface methods it implements are
 * no-ops or return fixed values.
 */
public final class ParseUtils implements BodyConverter, MenuCallback, JsCallHandler, TimeChangeListener {
    public static final ParseUtils INSTANCE = new ParseUtils();

    /**
     * Returns defaultValue only for null input. Any other string goes to Color.parseColor, which
     * throws IllegalArgumentException on text it cannot read, so defaultValue does not cover bad
     * input.
     */
    public static int parseColor(int defaultValue, String str) {
        if (str == null) {
            return defaultValue;
        }
        String str2 = str.toString();
        // Only exactly "#" plus three characters counts as shorthand: "#f0a" becomes "#ff00aa",
        // while "#f0a8" goes to Color.parseColor unchanged.
        if (!str2.startsWith("#") || str2.length() != 4) {
            return Color.parseColor(str2);
        }
        // Expand shorthand "#RGB" to "#RRGGBB"
        String substring = str2.substring(1);
        return Color.parseColor(new StringBuffer("#").append(substring.charAt(0)).append(substring.charAt(0)).append(substring.charAt(1)).append(substring.charAt(1)).append(substring.charAt(2)).append(substring.charAt(2)).toString());
    }

    public static MediaManager parseIconConfig(String str, JSONObject jSONObject) {
        JSONObject optJSONObject = jSONObject.optJSONObject(str);
        if (optJSONObject == null) {
            return null;
        }
        MediaManager navIcon = new MediaManager(14, false);
        String optString = optJSONObject.optString("iconUrl");
        if (!TextUtils.isEmpty(optString)) {
            navIcon.holderB = optString;
        }
        navIcon.holderA = optJSONObject.optBoolean("visible", true);
        return navIcon;
    }

    /**
     * Integer.MIN_VALUE marks an absent or empty key for callers, and also a present but
     * unreadable value.
     */
    public static int optColor(String str, JSONObject jSONObject) {
        String optString = jSONObject.optString(str);
        if (!TextUtils.isEmpty(optString)) {
            try {
                return parseColor(Integer.MIN_VALUE, optString);
            } catch (IllegalArgumentException unused) {
                return Integer.MIN_VALUE;
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * optString yields "" for a missing key, so this maps both missing and empty to null.
     */
    public static String optNonEmptyString(String str, JSONObject jSONObject) {
        String optString = jSONObject.optString(str);
        if (TextUtils.isEmpty(optString)) {
            return null;
        }
        return optString;
    }

    @Override
    public void onTime(long time) {
    }

    public String getAppKey() {
        LoginState loginState = LoginState.INSTANCE;
        return loginState.userInfo.token;
    }

    @Override
    public Object convert(Object obj) {
        ((ResponseBody) obj).close();
        return null;
    }

    /** The signed-in user's uid (callers report it as the uid); 0 when nobody is signed in. */
    public long getTimestamp() {
        LoginState loginState = LoginState.INSTANCE;
        return loginState.userInfo.uid;
    }

    public String getToken() {
        LoginState loginState = LoginState.INSTANCE;
        return loginState.userInfo.token;
    }

    @Override
    public void handle(WebViewState webViewState, JSONObject jSONObject, DelayedTask callback) {
        H5EventTracker highlight;
        NavOption navOption2 = new NavOption();
        boolean customStyle = true;
        try {
            // getBoolean throws for a missing or non-boolean value, which leaves visible null,
            // meaning "not given".
            navOption2.show = jSONObject.getBoolean("visible");
        } catch (JSONException unused) {
            navOption2.show = null;
        }
        String optString = jSONObject.optString("theme");
        if (!TextUtils.isEmpty(optString)) {
            // An unknown theme name leaves theme at 0, the same as no theme.
            if ("red".equals(optString)) {
                navOption2.themeStyle = 1;
            } else if ("white".equals(optString)) {
                navOption2.themeStyle = 2;
            } else if ("blue".equals(optString)) {
                navOption2.themeStyle = 3;
            }
        }
        String optNonEmptyString = optNonEmptyString("title", jSONObject);
        String optNonEmptyString2 = optNonEmptyString("subTitle", jSONObject);
        navOption2.title = optNonEmptyString;
        navOption2.subtitle = optNonEmptyString2;
        // -1 marks a font size that was not given.
        navOption2.titleSize = jSONObject.optInt("titleFontSize", -1);
        navOption2.subtitleSize = jSONObject.optInt("subTitleFontSize", -1);
        navOption2.bgColor = optColor("backgroundColor", jSONObject);
        navOption2.fgColor = optColor("foregroundColor", jSONObject);
        navOption2.iconColor = optColor("titleColor", jSONObject);
        JSONObject optJSONObject = jSONObject.optJSONObject("highlight");
        if (optJSONObject == null) {
            highlight = null;
        } else {
            highlight = new H5EventTracker();
            // An unreadable highlight color is skipped like an absent one.
            try {
                String optString2 = optJSONObject.optString("foregroundColor");
                if (!TextUtils.isEmpty(optString2)) {
                    parseColor(0, optString2);
                }
                String optString3 = optJSONObject.optString("backgroundColor");
                if (!TextUtils.isEmpty(optString3)) {
                    parseColor(0, optString3);
                }
            } catch (IllegalArgumentException unused) {
            }
        }
        navOption2.config = highlight;
        navOption2.backButton = parseIconConfig("backButton", jSONObject);
        navOption2.closeButton = parseIconConfig("closeButton", jSONObject);
        navOption2.divideVisible = jSONObject.optBoolean("divider", true);
        navOption2.dividerColor = optColor("dividerColor", jSONObject);
        navOption2.statusBarMode = jSONObject.optInt("statusBarStyle", Integer.MIN_VALUE);
        navOption2.showDeepTitle = jSONObject.optBoolean("showDeepTitle", false);
        JSONArray optJSONArray = jSONObject.optJSONArray("customButtonList");
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            WebButton[] webButtonArr = new WebButton[length];
            navOption2.buttons = webButtonArr;
            // The array matches the input length. Entries that are not JSON objects stay null in
            // customButtons.
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                if (optJSONObject2 != null) {
                    WebButton webButton = new WebButton(1);
                    webButton.imageUrl = optNonEmptyString("iconUrl", optJSONObject2);
                    webButton.text = optNonEmptyString("text", optJSONObject2);
                    webButton.script = optNonEmptyString("message", optJSONObject2);
                    webButtonArr[i] = webButton;
                }
            }
        }
        // A custom style applies when a theme or a background color was given
        if (navOption2.themeStyle == 0 && navOption2.bgColor == Integer.MIN_VALUE) {
            customStyle = false;
        }
        navOption2.animated = customStyle;
        WacWebViewFragment wacWebViewFragment = (WacWebViewFragment) webViewState.host.getHost();
        wacWebViewFragment.getNavBar().applyOption(webViewState, navOption2);
        callback.callback("");
    }

    @Override
    public boolean onSubMenuSelected(MenuBuilder menu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allClosed) {
    }
}
