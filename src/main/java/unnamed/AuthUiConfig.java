package unnamed;

import java.util.ArrayList;

/** UI settings of the auth SDK: the primary colour of its buttons and the listeners told of results. */
public final class AuthUiConfig {
    public static final AuthUiConfig INSTANCE = new AuthUiConfig();

    public int primaryColor = 0xFF3A7BD5;
    public final ArrayList confirmListeners = new ArrayList();
    public final ArrayList cancelListeners = new ArrayList();
}
