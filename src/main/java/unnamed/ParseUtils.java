/*
 * Reads a web page's navigation-bar request into a NavOption and applies it to the hosting
 * WacWebViewFragment's nav bar through handle. The shared INSTANCE also serves several other
 * callback interfaces: convert closes a response body and returns null, the token and uid getters
 * read LoginState.INSTANCE, and the time and menu callbacks do nothing. Static helpers turn JSON
 * values into colors, icon settings and non-empty strings. Integer.MIN_VALUE is their "unset"
 * color marker.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.view.menu.MenuBuilder;

import com.android.lanrovan.webview.app.WacWebViewFragment;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseUtils implements BodyConverter, MenuCallback, JsCallHandler, TimeChangeListener {
    public static final ParseUtils INSTANCE = new ParseUtils();

    /**
     * defaultValue is returned only for null. Any other string goes to Color.parseColor, which
     * throws IllegalArgumentException when it cannot read the color.
     */
    public static int parseColor(int defaultValue, String color) {
        if (color == null) {
            return defaultValue;
        }
        String text = color.toString();
        if (!text.startsWith("#") || text.length() != 4) {
            return Color.parseColor(text);
        }
        // Expand shorthand "#RGB" to "#RRGGBB"
        String rgb = text.substring(1);
        // For example, "#f0a" becomes "#ff00aa".
        return Color.parseColor(new StringBuffer("#").append(rgb.charAt(0)).append(rgb.charAt(0)).append(rgb.charAt(1)).append(rgb.charAt(1)).append(rgb.charAt(2)).append(rgb.charAt(2)).toString());
    }

    /**
     * Returns null when the key is missing or is not an object. Otherwise holderB gets iconUrl
     * only if it is non-empty, and holderA gets visible, which defaults to true.
     */
    public static MediaManager parseIconConfig(String key, JSONObject json) {
        JSONObject iconJson = json.optJSONObject(key);
        if (iconJson == null) {
            return null;
        }
        MediaManager navIcon = new MediaManager(14, false);
        String iconUrl = iconJson.optString("iconUrl");
        if (!TextUtils.isEmpty(iconUrl)) {
            navIcon.holderB = iconUrl;
        }
        navIcon.holderA = iconJson.optBoolean("visible", true);
        return navIcon;
    }

    /**
     * Integer.MIN_VALUE marks an absent or empty key for callers, and also a present but
     * unreadable value.
     */
    public static int optColor(String key, JSONObject json) {
        // optString gives "" for a missing key, so an empty check covers both the absent and the
        // blank case.
        String value = json.optString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return parseColor(Integer.MIN_VALUE, value);
            } catch (IllegalArgumentException unused) {
                return Integer.MIN_VALUE;
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Returns null for a missing or empty value, so callers can tell "not given" apart from text.
     */
    public static String optNonEmptyString(String key, JSONObject json) {
        String value = json.optString(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }

    @Override
    public void onTime(long time) {
    }

    /**
     * Returns the same token as getToken.
     */
    public String getAppKey() {
        LoginState loginState = LoginState.INSTANCE;
        return loginState.userInfo.token;
    }

    @Override
    public Object convert(Object body) {
        ((ResponseBody) body).close();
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
    public void handle(WebViewState webViewState, JSONObject params, DelayedTask callback) {
        H5EventTracker highlight;
        NavOption navOption = new NavOption();
        boolean customStyle = true;
        try {
            // getBoolean throws when visible is missing or unreadable, which leaves show null;
            // optBoolean would have forced false instead.
            navOption.show = params.getBoolean("visible");
        } catch (JSONException unused) {
            navOption.show = null;
        }
        String theme = params.optString("theme");
        if (!TextUtils.isEmpty(theme)) {
            // Only red, white and blue map to themeStyle 1, 2 and 3; any other theme leaves
            // themeStyle unchanged.
            if ("red".equals(theme)) {
                navOption.themeStyle = 1;
            } else if ("white".equals(theme)) {
                navOption.themeStyle = 2;
            } else if ("blue".equals(theme)) {
                navOption.themeStyle = 3;
            }
        }
        String title = optNonEmptyString("title", params);
        String subtitle = optNonEmptyString("subTitle", params);
        navOption.title = title;
        navOption.subtitle = subtitle;
        // -1 means the page gave no font size.
        navOption.titleSize = params.optInt("titleFontSize", -1);
        navOption.subtitleSize = params.optInt("subTitleFontSize", -1);
        // Each color is Integer.MIN_VALUE when absent or unreadable.
        navOption.bgColor = optColor("backgroundColor", params);
        navOption.fgColor = optColor("foregroundColor", params);
        navOption.iconColor = optColor("titleColor", params);
        JSONObject highlightJson = params.optJSONObject("highlight");
        // highlight stays null unless the page sends a highlight object.
        if (highlightJson == null) {
            highlight = null;
        } else {
            highlight = new H5EventTracker();
            // An unreadable highlight color is skipped like an absent one.
            try {
                String highlightFgColor = highlightJson.optString("foregroundColor");
                if (!TextUtils.isEmpty(highlightFgColor)) {
                    parseColor(0, highlightFgColor);
                }
                String highlightBgColor = highlightJson.optString("backgroundColor");
                if (!TextUtils.isEmpty(highlightBgColor)) {
                    parseColor(0, highlightBgColor);
                }
            } catch (IllegalArgumentException unused) {
            }
        }
        navOption.config = highlight;
        navOption.backButton = parseIconConfig("backButton", params);
        navOption.closeButton = parseIconConfig("closeButton", params);
        navOption.divideVisible = params.optBoolean("divider", true);
        navOption.dividerColor = optColor("dividerColor", params);
        // Integer.MIN_VALUE means no status bar style was given.
        navOption.statusBarMode = params.optInt("statusBarStyle", Integer.MIN_VALUE);
        navOption.showDeepTitle = params.optBoolean("showDeepTitle", false);
        JSONArray buttonList = params.optJSONArray("customButtonList");
        if (buttonList != null) {
            // The array matches the list's length. An entry that is not an object leaves a null
            // slot, so [{"text":"A"}, 5] gives [button, null].
            int length = buttonList.length();
            WebButton[] buttons = new WebButton[length];
            navOption.buttons = buttons;
            for (int i = 0; i < length; i++) {
                JSONObject buttonJson = buttonList.optJSONObject(i);
                if (buttonJson != null) {
                    WebButton webButton = new WebButton(1);
                    webButton.imageUrl = optNonEmptyString("iconUrl", buttonJson);
                    webButton.text = optNonEmptyString("text", buttonJson);
                    // The button's message is stored as its script.
                    webButton.script = optNonEmptyString("message", buttonJson);
                    buttons[i] = webButton;
                }
            }
        }
        // A custom style applies when a theme or a background color was given
        if (navOption.themeStyle == 0 && navOption.bgColor == Integer.MIN_VALUE) {
            customStyle = false;
        }
        navOption.animated = customStyle;
        // The host must be a WacWebViewFragment; any other host makes this cast throw
        // ClassCastException.
        WacWebViewFragment wacWebViewFragment = (WacWebViewFragment) webViewState.host.getHost();
        wacWebViewFragment.getNavBar().applyOption(webViewState, navOption);
        callback.callback("");
    }

    @Override
    public boolean onSubMenuSelected(MenuBuilder menu) {
        // Returning false leaves submenu handling to the caller.
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allClosed) {
    }
}
