package unnamed;

import android.app.Activity;

/** Opens a service's screen (the fund wax page, the login screen) for a route; callback is the route's own. */
public interface ServiceLauncher {
    Object openFundWaxOrLogin(Activity activity, String params, Object callback);
}
