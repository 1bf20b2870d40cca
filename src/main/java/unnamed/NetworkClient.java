/*
 * Builds the client from a DismissCallback's three slots: primary is the OkHttpClient, with a new
 * default client if it is null; secondary is the base URL; tertiary is the client id, defaulting
 * to "default", which keys a SwitchHolder that shares this instance's Gson.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public final class NetworkClient {
    public final SwitchHolder localStore;
    public final OkHttpClient httpClient;
    public final String baseUrl;
    public final Gson gson;
    public ResultListener listener;

    public NetworkClient(DismissCallback builder) {
        // The slots are cast without checks, so a value of another type throws ClassCastException
        // here.
        OkHttpClient client = (OkHttpClient) builder.primary;
        this.httpClient = client != null ? client : new OkHttpClient();
        this.gson = new Gson();
        String tertiary = (String) builder.tertiary;
        String clientId = tertiary != null ? tertiary : "default";
        this.localStore = new SwitchHolder(clientId, gson);
        this.baseUrl = (String) builder.secondary;
        new ConcurrentHashMap<>();
    }
}
