package unnamed;

import android.util.Log;
import android.webkit.CookieManager;

/**
 * The web pages' login session: the signed-in user's access token and the app's session id, put
 * into the web view cookie store for the app's web host so pages are opened signed in.
 */
public final class Session {
    public static final Session INSTANCE = new Session();
    private String token;

    /** True while the cookies hold the current user's token. */
    public boolean isReady() {
        String current = currentToken();
        return current != null && current.equals(token);
    }

    public void initialize() {
        refresh();
    }

    /** Writes the current token and the session id into the cookie store. */
    public void refresh() {
        String current = currentToken();
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        cookies.setCookie(FinanceUtils.apiHost, "access_token=" + (current != null ? current : ""));
        cookies.setCookie(FinanceUtils.apiHost, "session_id=" + SessionHolder.sessionId);
        cookies.flush();
        token = current;
    }

    public static void log(String message) {
        Log.d("Session", message);
    }

    private static String currentToken() {
        return ((ParseUtils) AppContext.getInstance().getTokenProvider()).getToken();
    }
}
