package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the shelf and asset SDKs (part FIN-SHELF-ASSET): the shelf categories of one shelf
 * type, the announcement of one product type and the shelf config keys (POST
 * finance/node/api/hive). Data seeded from
 * fin-shelf-asset.json, kept in memory.
 */
public final class FinShelfAssetRoutes implements StubServer.Routes {
    private final JsonObject data = StubServer.load("fin-shelf-asset.json");

    @Override
    public void install(StubServer server) {
        server.route("/finance/app/shelf/classifies.do", (srv, req) -> classifies(req));
        server.route("/finance/node/api/hive", (srv, req) -> hive(req));
        server.route("/finance/app/shelf/announce.do", (srv, req) -> announce(req));
    }

    /**
     * The announcement of the product type asked for, if it is shown in the area type asked for;
     * otherwise an empty one (id 0).
     */
    private synchronized Object announce(StubServer.Request req) {
        String type = req.params.get("productType");
        String area = req.params.get("areaType");
        for (JsonElement e : data.getAsJsonArray("announces")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("productType").getAsString().equals(type) && a.get("areaType").getAsString().equals(area)) {
                return a;
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("annonceId", 0);
        return none;
    }

    /** The categories of the shelf type asked for (parameter type), each with its products. */
    private synchronized Object classifies(StubServer.Request req) {
        String type = req.params.get("type");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("classifies")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                list.add(e);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("classifies", list);
        return answer;
    }

    /** The value of the first key asked for in its group; an unknown key answers code 404. */
    private synchronized Object hive(StubServer.Request req) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!"POST".equals(req.method) || req.body == null || !req.body.startsWith("{")) {
            answer.put("code", 1);
            answer.put("error", "POST a JSON body");
            return answer;
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        JsonObject groups = data.getAsJsonObject("configs");
        String group = body.has("group") ? body.get("group").getAsString() : "";
        JsonArray keys = body.getAsJsonArray("keys");
        String key = keys == null || keys.size() == 0 ? "" : keys.get(0).getAsString();
        JsonObject config = new JsonObject();
        config.addProperty("key", key);
        if (groups.has(group) && groups.getAsJsonObject(group).has(key)) {
            config.addProperty("code", 0);
            config.add("data", groups.getAsJsonObject(group).get(key));
        } else {
            config.addProperty("code", 404);
            config.addProperty("error", "no config " + group + "/" + key);
        }
        answer.put("code", 0);
        answer.put("config", config);
        return answer;
    }
}
