package unnamed;

import java.util.ArrayList;

/**
 * Web view plugins the app adds; the web view fragment registers them the first time it is
 * created.
 */
public final class HandlerConfig {
    public static final ArrayList extraHandlers = new ArrayList();
}
