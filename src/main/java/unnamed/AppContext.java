package unnamed;

import android.content.Context;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.app.AppContextStatic;

/**
 * The app-wide context holder the SDKs read; its context is the one set on AppContextStatic when
 * the app starts.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextStatic.getContext();
    }

    /** The server environment the SDKs run against (SDKManager's). */
    public SDKManager.Environment getEnvironment() {
        return SDKManager.getInstance().getEnvironment();
    }
}
