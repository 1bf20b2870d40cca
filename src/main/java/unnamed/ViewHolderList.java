package unnamed;

import java.util.ArrayList;

/**
 * The web pages that are open, oldest first, which the login state changes are sent to (see
 * MultiActionHandler.notifyJsBridge).
 */
public final class ViewHolderList {
    public final ArrayList hosts = new ArrayList();
}
