package unnamed;

import java.util.HashMap;

/** Auth data of routes opened as activities, kept by the route's source id until they are authorised. */
public final class AuthResultStore {
    public static final AuthResultStore instance = new AuthResultStore();

    public final HashMap<String, AuthData> pending = new HashMap<>();
}
