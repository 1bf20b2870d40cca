/*
 * Keeps the static set of allowed host names. loadHosts refills the set from the list array of a
 * JSON file in the cache directory. If the file is missing or yields no hosts, it falls back to
 * the built-in list. getHostArray returns the current set as a new array.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HostWhitelist {
    public static final HostWhitelist instance = new HostWhitelist();
    private final static String[] inner_hosts = {
            "lendfast.example", "microloan.example", "fudata.cn", "fundapp.example",
            "clouddn.com", "cardhub.example", "cdn-main.example", "quickloan.example",
            "cardportal.example",  "finapp.example", "finapp-info.example",
            "finapp-test.example", "finapp-dev.example", "corp-main.example",
            "finapp-cloud.example",  "ledger-cn.example", "ledger-net.example",  "ledger-cn2.example", "finapp-cn.example",
            "ledger.example", "www.loanguide.example", "corp-tech.example", "shortlink.example"
    };

    /**
     * Computed when the class initializes, so AppContext must already hold a context before this
     * class is first used.
     */
    public static final String hostFilePath = AppContext.getInstance().getContext().getApplicationContext().getCacheDir().getAbsolutePath() + "/lanrovan.host";

    public static final HashSet hosts = new HashSet();

    public static final ArrayList hostList = new ArrayList();
    /** Callers waiting for the whitelist; each gets TRUE once the downloaded hosts are loaded. */
    public static final ArrayList pendingCallbacks = new ArrayList();

    public static void loadHosts() {
        HashSet set = hosts;
        // Cleared first, so each load replaces the earlier hosts instead of merging with them.
        set.clear();

        ArrayList lst = new ArrayList();
        File file = new File(hostFilePath);
        boolean exists = file.exists();
        if (exists) {
            String content = FinanceUtils.readFileToString(file.getAbsolutePath());
            try {
                JSONArray jsonArray = new JSONObject(content).getJSONArray("list");
                int n = jsonArray.length();
                for (int i = 0; i < n; i++) {
                    lst.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {}
            set.addAll(lst);
        }
        if (set.isEmpty()) {
            for (int i = 0, n = inner_hosts.length; i < n; ++i) {
                String host = inner_hosts[i];
                set.add(host);
            }
        }
    }

    public static String[] getHostArray() {
        String[] s = new String[0];
        // toArray returns a new array, so callers cannot change the set through it.
        return (String[]) hosts.toArray(s);
    }
}
