package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the finance home SDK: announcements per area,
 * banners per type, forum headline, marketing info per area, home products for newer or old
 * users, fund products, the v2 categories, function status, the newer-user check and the hive
 * config keys (POST finance/akita/api/hive; the fund pages' loading config, key hegui_loading, in the
 * body form {"key":[...]} through FinanceLibRoutes.addHive). Data seeded from finance_home.json, kept in memory.
 * The wcb home at the paths it requests on the app's hosts (/finance/home,
 * /home, GET /finance/akita/api/hive?key=, /finance/akita/optional, /trident), answering
 * {code, msg, data}: shelves, notices, lists, hive keys and a watch list kept in memory.
 */
public final class FinanceHomeRoutes implements StubServer.Routes {
    private final JsonObject data = StubServer.load("finance_home.json");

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
        FinanceLibRoutes.addHive(data.getAsJsonObject("hive"));
        JsonObject wcb = data.getAsJsonObject("wcb");
        JsonObject shelves = wcb.getAsJsonObject("shelves");
        // The wcb home's config API (on its main and config sites, both the app's hosts).
        for (String shelf : new String[] {"financialProduct", "newFund", "financialStandard", "fixedInvest",
                "fundTaskBanner", "hotFundWord"}) {
            server.route("/home/shelf/" + shelf, (srv, req) -> ok(shelves.get(shelf)));
        }
        server.route("/home/msgNotice", (srv, req) -> ok(wcb.get("msgNotice")));
        server.route("/home/newUserTask", (srv, req) -> ok(wcb.get("newUserTask")));
        server.route("/home/bankInfoList", (srv, req) -> ok(wcb.get("bankInfoList")));
        server.route("/home/financialTypeTags", (srv, req) -> ok(wcb.get("typeTags")));
        server.route("/home/financialProducts", (srv, req) -> productsByTag(req));
        server.route("/finance/home/investOpportunity", (srv, req) -> ok(shelves.get("investOpportunity")));
        server.route("/finance/home/wacResearch", (srv, req) -> ok(shelves.get("wacResearch")));
        for (String key : new String[] {"newcomerResource", "assetInfo", "userLevel", "transferInfo",
                "recommendProducts"}) {
            server.route("/finance/home/" + key, (srv, req) -> ok(wcb.get(key)));
        }
        server.route("/finance/home/notice", (srv, req) -> notices());
        server.route("/finance/home/notice/close", (srv, req) -> closeNotice(req));
        server.route("/home/marquee", (srv, req) -> ok(wcb.get("marquee")));
        server.route("/finance/akita/optional/add", (srv, req) -> optional(req, true));
        server.route("/finance/akita/optional/delete", (srv, req) -> optional(req, false));
        server.route("/finance/akita/optional/state", (srv, req) -> optionalState(req));
        server.route("/trident/config", (srv, req) -> trident(req));
    }

    private static Object ok(JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", value);
        return answer;
    }

    private static Object fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", message);
        return answer;
    }

    /** The products of the type tag asked for (labelId); an unknown tag has none. */
    private synchronized Object productsByTag(StubServer.Request req) {
        JsonObject byTag = data.getAsJsonObject("wcb").getAsJsonObject("productsByTag");
        JsonObject answer = new JsonObject();
        String tag = req.params.getOrDefault("labelId", "");
        answer.add("products", byTag.has(tag) ? byTag.get(tag) : new JsonArray());
        return ok(answer);
    }

    /** The home notices that have not been closed through the server. */
    private synchronized Object notices() {
        return ok(data.getAsJsonObject("wcb").get("notices"));
    }

    /** Removes the notice with the id asked for (annonceId); answers whether one was removed. */
    private synchronized Object closeNotice(StubServer.Request req) {
        JsonArray notices = data.getAsJsonObject("wcb").getAsJsonArray("notices");
        String id = req.params.getOrDefault("annonceId", "");
        for (int i = 0; i < notices.size(); i++) {
            if (notices.get(i).getAsJsonObject().get("annonceId").getAsString().equals(id)) {
                notices.remove(i);
                return ok(new com.google.gson.JsonPrimitive(true));
            }
        }
        return fail("no notice " + id);
    }

    /** The hive value of the key asked for, as a list of one {key, code, data}; unknown keys code 404. */
    private synchronized Object wcbHive(StubServer.Request req) {
        JsonObject values = data.getAsJsonObject("wcb").getAsJsonObject("hive");
        String key = req.params.getOrDefault("key", "");
        JsonObject config = new JsonObject();
        config.addProperty("key", key);
        if (values.has(key)) {
            config.addProperty("code", 0);
            config.add("data", values.get(key));
        } else {
            config.addProperty("code", 404);
            config.addProperty("error", "no config " + key);
        }
        JsonArray list = new JsonArray();
        list.add(config);
        return ok(list);
    }

    private static JsonArray fundCodes(StubServer.Request req) {
        if (req.body == null || !req.body.startsWith("{")) {
            return null;
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        return body.has("fundCodes") ? body.getAsJsonArray("fundCodes") : null;
    }

    /**
     * Adds the fund codes of the body ({"fundCodes":[...]}) to the watch list, or removes them;
     * answers true when the list changed.
     */
    private synchronized Object optional(StubServer.Request req, boolean add) {
        JsonArray codes = fundCodes(req);
        if (codes == null || codes.size() == 0) {
            return fail("no fund codes");
        }
        JsonArray list = data.getAsJsonObject("wcb").getAsJsonArray("optional");
        boolean changed = false;
        for (JsonElement code : codes) {
            boolean present = list.contains(code);
            if (add && !present) {
                list.add(code);
                changed = true;
            } else if (!add && present) {
                list.remove(code);
                changed = true;
            }
        }
        return ok(new com.google.gson.JsonPrimitive(changed));
    }

    /** One {productCode, optionalStatus} per fund code of the body: 1 when it is on the watch list. */
    private synchronized Object optionalState(StubServer.Request req) {
        JsonArray codes = fundCodes(req);
        if (codes == null) {
            return fail("no fund codes");
        }
        JsonArray list = data.getAsJsonObject("wcb").getAsJsonArray("optional");
        JsonArray states = new JsonArray();
        for (JsonElement code : codes) {
            JsonObject state = new JsonObject();
            state.add("productCode", code);
            state.addProperty("optionalStatus", list.contains(code) ? 1 : 0);
            states.add(state);
        }
        return ok(states);
    }

    /** The trident config of the scene code of the body ({"sceneCode"}), as TridentData. */
    private synchronized Object trident(StubServer.Request req) {
        JsonObject configs = data.getAsJsonObject("wcb").getAsJsonObject("trident");
        String scene = req.body != null && req.body.startsWith("{")
                ? JsonParser.parseString(req.body).getAsJsonObject().get("sceneCode").getAsString() : "";
        JsonArray config = new JsonArray();
        if (configs.has(scene)) {
            JsonObject entry = new JsonObject();
            entry.add("data", configs.get(scene));
            config.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("config", config);
        return ok(answer);
    }

    /** The announcement of the area asked for; an area without one answers code 1 and an error. */
    private synchronized Object announce(StubServer.Request req) {
        String area = req.params.get("areaId");
        for (JsonElement e : data.getAsJsonArray("announces")) {
            if (e.getAsJsonObject().get("areaId").getAsString().equals(area)) {
                return enveloped(e);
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
                return enveloped(e);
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
     * GET ?key= as the wcb home asks (wcbHive); POST body {"key":[...]} as FinanceLibRoutes answers it; POST
     * body {"app","group","keys":[...]}: answers the first key of the group as
     * {"code":0,"config":{"key","code","data"}}; an unknown group or key gives config code 404.
     */
    private synchronized Object hive(StubServer.Request req) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if ("GET".equals(req.method) && req.params.containsKey("key")) {
            // the wcb home's form: GET ?key=, answered {code, data: [{key, code, data}]}
            return wcbHive(req);
        }
        if (!"POST".equals(req.method) || req.body == null || !req.body.startsWith("{")) {
            answer.put("code", 1);
            answer.put("error", "POST a JSON body");
            return answer;
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        if (body.has("key")) {
            // the other body form, {"key":[...]} (the asset page's banners), as FinanceLibRoutes answers it
            return FinanceLibRoutes.hiveByKeys(req.method, req.body);
        }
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

    /**
     * The entry as its fields and also as {code:0, data}: the app reads this address both through
     * its generated API (the fields) and through its volley requests (the envelope, asset page).
     */
    private static JsonObject enveloped(JsonElement e) {
        JsonObject answer = e.getAsJsonObject().deepCopy();
        answer.addProperty("code", 0);
        answer.add("data", e.deepCopy());
        return answer;
    }

    private static Object error(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 1);
        answer.put("error", message);
        return answer;
    }
}
