package unnamed;

/** The auth SDK's shared state: the host's status resolver, if it set one. */
public final class AuthManager {
    public static final AuthManager INSTANCE = new AuthManager();

    public AuthStatusResolver statusResolver;

    public AuthStatusResolver getStatusResolver() {
        return statusResolver;
    }
}
