package unnamed;

import android.app.Activity;

/**
 * A bridge handler that opens the url named in its JSON parameters from the given activity and
 * answers through the caller's holder.
 */
public interface ConfigProvider {
    void openUrl(Activity activity, Object params, WrapperHolder from);
}
