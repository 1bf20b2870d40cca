package unnamed;

/** The signed-in session of the login SDK. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** The account state the session belongs to. */
    public LoginState getAccountService() {
        return LoginState.instance;
    }

    /** Ends the session: the signed-in user becomes an empty one. */
    public static void clearSession() {
        LoginState.instance.userInfo = new WacUserInfo();
    }
}
