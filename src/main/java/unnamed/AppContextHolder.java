package unnamed;

import android.content.Context;

import com.lanrovan.lib.extension.app.AppContextStatic;

import java.util.HashMap;
import java.util.Map;

/** The app context for the in-house SDKs, the debug URL table and the HTTP DNS settings. */
public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public static final AppContextHolder instance = INSTANCE;

    /** The application context, as handed to the SDKs at start. */
    public final Context context = AppContextStatic.getContext();
    /** Extra HTTP DNS configuration; none unless set. */
    public Object dnsConfig;
    /** Whether hosts are resolved through HTTP DNS. */
    public boolean httpDnsEnabled;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** The application context. */
    public Context getContext() {
        return context != null ? context : AppContextStatic.getContext();
    }

    /** The debug URL overrides by name (stored in the "URL_UTIL" preferences). */
    public Map getUrls() {
        return new HashMap(getContext().getSharedPreferences("URL_UTIL", Context.MODE_PRIVATE).getAll());
    }

    public Object getDnsConfig() {
        return dnsConfig;
    }

    public boolean isHttpDnsEnabled() {
        return httpDnsEnabled;
    }
}
