package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the finance home SDK (parts FIN-HOME-DATA, FIN-HOME-UI): announcements per area,
 * banners per type, forum headline, marketing info per area, home products for newer or old
 * users, fund products, the v2 categories, function status, the newer-user check and the hive
 * config keys (POST finance/akita/api/hive). Data seeded from fin-home.json, kept in memory.
 */
public final class FinHomeRoutes implements StubServer.Routes {
    private final JsonObject data = StubServer.load("fin-home.json");

    @Override
    public void install(StubServer server) {
        server.route("/finance/app/areaannonce.do", (srv, req) -> announce(req));
        server.route("/finance/app/home/banners.do", (srv, req) -> banners(req));
        server.route("/finance/app/home/headline.do", (srv, req) -> data.get("headline"));
        server.route("/finance/app/marketinginfo.do", (srv, req) -> marketInfo(req));
        server.route("/finance/app/home/products.do", (srv, req) -> products(req));
        server.route("/client/market/home/productList", (srv, req) -> funds());
        server.route("/finance/app/home/classifies.do", (srv, req) -> classifies());
        server.route("/finance/app/home/funcStatus.do", (srv, req) -> data.get("funcStatus"));
        server.route("/finance/app/isNewer.do", (srv, req) -> isNewer(req));
        server.route("/finance/akita/api/hive", (srv, req) -> hive(req));
    }

    /** The announcement of the area asked for; an area without one answers code 1 and an error. */
    private synchronized Object announce(StubServer.Request req) {
        String area = req.params.get("areaId");
        for (JsonElement e : data.getAsJsonArray("announces")) {
            if (e.getAsJsonObject().get("areaId").getAsString().equals(area)) {
                return e;
            }
        }
        return error("no announcement for area " + area);
    }

    /** The banners of the type asked for. */
    private synchronized Object banners(StubServer.Request req) {
        String type = req.params.get("type");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                list.add(e);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("banners", list);
        return answer;
    }

    private synchronized Object marketInfo(StubServer.Request req) {
        String area = req.params.get("areaId");
        for (JsonElement e : data.getAsJsonArray("marketInfos")) {
            if (e.getAsJsonObject().get("areaId").getAsString().equals(area)) {
                return e;
            }
        }
        return error("no marketing info for area " + area);
    }

    /** The home categories for newer (newer=1) or old (newer=0) users. */
    private synchronized Object products(StubServer.Request req) {
        String newer = req.params.getOrDefault("newer", "0");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("newer").getAsString().equals(newer)) {
                list.add(e);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("classifies", list);
        return answer;
    }

    private synchronized Object funds() {
        JsonObject answer = new JsonObject();
        answer.add("data", data.get("funds"));
        return answer;
    }

    private synchronized Object classifies() {
        JsonObject answer = new JsonObject();
        answer.add("classifies", data.get("classifies"));
        return answer;
    }

    /**
     * The newer flag of the signed-in user (uid and token must match a stored user); without a
     * uid, the default user's flag.
     */
    private synchronized Object isNewer(StubServer.Request req) {
        JsonObject users = data.getAsJsonObject("users");
        String uid = req.params.get("uid");
        if (uid == null) {
            return users.get("default");
        }
        JsonObject user = users.has(uid) ? users.getAsJsonObject(uid) : null;
        if (user == null || !user.get("token").getAsString().equals(req.params.get("token"))) {
            return error("not signed in");
        }
        JsonObject answer = new JsonObject();
        answer.add("isNewer", user.get("isNewer"));
        return answer;
    }

    /**
     * Body {"app","group","keys":[...]}: answers the first key of the group as
     * {"code":0,"config":{"key","code","data"}}; an unknown group or key gives config code 404.
     */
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

    private static Object error(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 1);
        answer.put("error", message);
        return answer;
    }
}
