package unnamed;

import android.text.TextUtils;

/**
 * The signed-in account of this process: the current user's info and the pending avatar
 * callback, with login checks.
 */
public final class LoginState {
    public static final LoginState INSTANCE = new LoginState();
    /** The same object as INSTANCE. */
    public static final LoginState instance = INSTANCE;

    /** The current user; an empty info object when nobody is signed in. */
    public volatile WacUserInfo userInfo = new WacUserInfo();
    /** Receives the avatar bitmap once it has been loaded. */
    public volatile BitmapLoadCallback callback;

    private LoginState() {
    }

    /**
     * True when the current user has a uid and an access token.
     */
    public boolean isLoggedIn() {
        WacUserInfo info = userInfo;
        return info != null && info.uid > 0L && !TextUtils.isEmpty(info.token);
    }

    /**
     * Static entry points onto the shared login state.
     */
    public static final class FeatureToggle {
        /** The same object as LoginState.INSTANCE. */
        public static final LoginState instance = INSTANCE;

        private FeatureToggle() {
        }

        /** Whether a user is signed in. */
        public static boolean isLoggedIn() {
            return INSTANCE.isLoggedIn();
        }

        /** Whether the logged-in features are available, i.e. whether a user is signed in. */
        public static boolean isEnabled() {
            return INSTANCE.isLoggedIn();
        }
    }
}
