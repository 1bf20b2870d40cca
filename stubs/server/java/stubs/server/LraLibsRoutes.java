package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the finance lib (part LRA-LIBS): the hive config asked by key list, body
 * {"key":["http_dns_whitelist", ...]}, as the HTTP DNS helper asks it. The real app asks this of
 * its own config host; here that host is the prefix /http-dns-host, because the same path of the
 * finance home host answers another body form (FinHomeRoutes). Config values seeded from
 * lra_libs.json, kept in memory.
 */
public final class LraLibsRoutes implements StubServer.Routes {
    private static final JsonObject HIVE = StubServer.load("lra_libs.json").getAsJsonObject("hive");

    @Override
    public void install(StubServer server) {
        server.route("/http-dns-host/finance/akita/api/hive", (srv, req) -> hiveByKeys(req.method, req.body));
    }

    /**
     * Answers {"code":0,"data":{"config":[...]}} with one entry per key asked for, in the asked
     * order: {"key","code":0,"data"} for a known key, {"key","code":404,"error"} for another.
     * Public so the finance home hive route can hand this body form over to it.
     */
    public static synchronized Object hiveByKeys(String method, String requestBody) {
        Map<String, Object> answer = new LinkedHashMap<>();
        JsonArray keys = null;
        if ("POST".equals(method) && requestBody != null && requestBody.startsWith("{")) {
            JsonObject body = JsonParser.parseString(requestBody).getAsJsonObject();
            if (body.has("key") && body.get("key").isJsonArray()) {
                keys = body.getAsJsonArray("key");
            }
        }
        if (keys == null) {
            answer.put("code", 1);
            answer.put("error", "POST {\"key\":[...]}");
            return answer;
        }
        JsonArray config = new JsonArray();
        for (JsonElement k : keys) {
            String key = k.getAsString();
            JsonObject entry = new JsonObject();
            entry.addProperty("key", key);
            if (HIVE.has(key)) {
                entry.addProperty("code", 0);
                entry.add("data", HIVE.get(key));
            } else {
                entry.addProperty("code", 404);
                entry.addProperty("error", "no config " + key);
            }
            config.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("config", config);
        answer.put("code", 0);
        answer.put("data", data);
        return answer;
    }
}
