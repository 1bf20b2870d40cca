package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the shelf and asset SDKs: the shelf categories of one shelf
 * type, the announcement of one product type and the shelf config keys (POST
 * finance/node/api/hive), the trade records, page by page, and the classic shelf's products (all, or of one tab), banners,
 * gallery and function entries with their status; the asset page's positions of the signed-in user,
 * pending transfers and member level. Data seeded from
 * shelf_asset.json, kept in memory.
 */
public final class ShelfAssetRoutes implements StubServer.Routes {
    private final JsonObject data = StubServer.load("shelf_asset.json");

    @Override
    public void install(StubServer server) {
        server.route("/finance/app/shelf/classifies.do", (srv, req) -> classifies(req));
        server.route("/finance/node/api/hive", (srv, req) -> hive(req));
        server.route("/finance/app/shelf/announce.do", (srv, req) -> announce(req));
        server.route("/finance/app/tradeList.do", (srv, req) -> tradeList(req));
        server.route("/finance/app/shelf/products.do", (srv, req) -> shelfProducts("shelf", null));
        server.route("/finance/app/shelf/tab.do", (srv, req) -> shelfTab(req));
        server.route("/finance/app/shelf/banners.do", (srv, req) -> shelfList("banners", "type", req, "banners"));
        server.route("/finance/app/shelf/gallery.do", (srv, req) -> shelfList("galleries", "type", req, "galleries"));
        server.route("/finance/app/shelf/funcs.do", (srv, req) -> shelfList("funcs", "place", req, "funcs"));
        server.route("/finance/app/shelf/funcStatus.do", (srv, req) -> shelfFuncStatus(req));
        server.route("/finance/app/position/positionList.do", (srv, req) -> positionList(req));
        server.route("/finance/tesseract/getWaitRemitRecords.do", (srv, req) -> waitRemit());
        server.route("/api/vip/levelInfo", (srv, req) -> levelInfo(req));
    }

    /**
     * When each time-limited shelf product opens: startInSeconds after the shelf (or the tab) was
     * first asked for (not after the server started, which in a test run may be long before).
     */
    private final Map<String, Long> shelfStarted = new java.util.HashMap<>();

    /**
     * The shelf categories with their products; a time-limited product's text3 carries its opening
     * time and the server's now ("start,now" in ms). ids, unless null, keeps only those categories.
     */
    private synchronized JsonObject shelfProducts(String shelfName, JsonArray ids) {
        JsonObject shelf = data.getAsJsonObject("shelf");
        JsonArray classifies = new JsonArray();
        for (JsonElement c : shelf.getAsJsonArray("classifies")) {
            if (ids == null || ids.contains(c.getAsJsonObject().get("classifyId"))) {
                classifies.add(c.deepCopy());
            }
        }
        long started = shelfStarted.computeIfAbsent(shelfName, k -> System.currentTimeMillis());
        for (JsonElement c : classifies) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject product = p.getAsJsonObject();
                if (product.has("startInSeconds")) {
                    long start = started + product.remove("startInSeconds").getAsLong() * 1000;
                    product.addProperty("text3", start + "," + System.currentTimeMillis());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("classifies", classifies);
        answer.add("cashedListUrl", shelf.get("cashedListUrl"));
        return answer;
    }

    /** The categories of the shelf tab asked for (parameter dataId); an unknown tab has none. */
    private synchronized Object shelfTab(StubServer.Request req) {
        for (JsonElement t : data.getAsJsonObject("shelf").getAsJsonArray("tabs")) {
            if (t.getAsJsonObject().get("dataId").getAsString().equals(req.params.get("dataId"))) {
                return shelfProducts("tab" + req.params.get("dataId"), t.getAsJsonObject().getAsJsonArray("classifyIds"));
            }
        }
        return shelfProducts("", new JsonArray());
    }

    /** The shelf entries of list whose field key equals the parameter of that name, as {name:[...]}. */
    private synchronized Object shelfList(String list, String key, StubServer.Request req, String name) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("shelf").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(req.params.get(key))) {
                kept.add(e);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add(name, kept);
        return answer;
    }

    /**
     * The keys of the shelf functions the caller may not use: those that need sign-in when the
     * request carries no user; funcKeys, unless "null", limits the answer to those keys.
     */
    private synchronized Object shelfFuncStatus(StubServer.Request req) {
        boolean signedIn = req.params.get("uid") != null;
        String asked = req.params.getOrDefault("funcKeys", "null");
        JsonArray disabled = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("shelf").getAsJsonArray("funcs")) {
            JsonObject func = e.getAsJsonObject();
            String key = func.get("key").getAsString();
            boolean askedFor = "null".equals(asked) || java.util.Arrays.asList(asked.split(",")).contains(key);
            if (askedFor && func.get("signIn").getAsBoolean() && !signedIn) {
                disabled.add(key);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("disabledKeys", disabled);
        return answer;
    }

    private static final int TRADE_PAGE_SIZE = 5;

    /**
     * One page (parameter page, from 1) of the trade records, newest first, grouped by month;
     * excludeFund=true leaves fund trades out. Answers {code, data:{positionTrades, hasNextPage}}.
     */
    private synchronized Object tradeList(StubServer.Request req) {
        boolean excludeFund = "true".equals(req.params.get("excludeFund"));
        int page = Math.max(1, Integer.parseInt(req.params.getOrDefault("page", "1")));
        JsonArray kept = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("trades")) {
            if (!excludeFund || !e.getAsJsonObject().get("fund").getAsBoolean()) {
                kept.add(e);
            }
        }
        JsonArray sections = new JsonArray();
        JsonObject section = null;
        int from = (page - 1) * TRADE_PAGE_SIZE;
        for (int i = from; i < Math.min(kept.size(), from + TRADE_PAGE_SIZE); i++) {
            JsonObject trade = kept.get(i).getAsJsonObject();
            String month = trade.get("month").getAsString();
            if (section == null || !section.get("title").getAsString().equals(month)) {
                section = new JsonObject();
                section.addProperty("title", month);
                section.add("trades", new JsonArray());
                sections.add(section);
            }
            section.getAsJsonArray("trades").add(trade);
        }
        JsonObject page1 = new JsonObject();
        page1.add("positionTrades", sections);
        page1.addProperty("hasNextPage", from + TRADE_PAGE_SIZE < kept.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", page1);
        return answer;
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

    /**
     * The positions of the user of the request (parameter uid), by area, as {code, areas}; a user
     * with none has no areas; a request without a user is refused.
     */
    private synchronized Object positionList(StubServer.Request req) {
        String uid = req.params.get("uid");
        JsonObject answer = new JsonObject();
        if (uid == null) {
            answer.addProperty("code", 1);
            answer.addProperty("error", "not signed in");
            return answer;
        }
        JsonObject positions = data.getAsJsonObject("positions");
        answer.addProperty("code", 0);
        answer.add("areas", positions.has(uid) ? positions.get(uid) : new JsonArray());
        return answer;
    }

    /** The transfers on their way in: a short text counting them and the long text listing them. */
    private synchronized Object waitRemit() {
        JsonArray remits = data.getAsJsonArray("remits");
        JsonObject info = new JsonObject();
        if (remits.size() > 0) {
            StringBuilder all = new StringBuilder();
            for (JsonElement r : remits) {
                all.append(all.length() == 0 ? "" : "\n").append(r.getAsString());
            }
            info.addProperty("shortText", remits.size() + "笔资金转入中");
            info.addProperty("longText", all.toString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", info);
        return answer;
    }

    /** The member level whose experience range holds the experience stored for the user (uid). */
    private synchronized Object levelInfo(StubServer.Request req) {
        JsonObject exps = data.getAsJsonObject("memberExp");
        String uid = req.params.get("uid");
        long exp = uid != null && exps.has(uid) ? exps.get(uid).getAsLong() : 0;
        JsonObject level = null;
        for (JsonElement e : data.getAsJsonArray("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (exp >= l.get("expMin").getAsLong()) {
                level = l.deepCopy();
            }
        }
        level.addProperty("exp", exp);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", level);
        return answer;
    }
}
