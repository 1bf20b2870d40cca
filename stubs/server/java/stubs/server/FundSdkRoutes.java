package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the fund SDK core: the position sync its RemoteClient asks for
 * ({base}/finance/position/sync_position.action with the common query parameters, access_token among
 * them). Users and their positions are seeded from fund_sdk.json and kept in memory; a sync
 * records its time for that user. The product market (tabs, each tab's products, stock indexes,
 * banners) is served from the same seed, and so are the recommend list, the announcement of each page
 * (model) and the function entrances (the recommend list's button row). A user's positions of one
 * classify are served too, also to users signed in through the app's own login (seeded by uid).
 */
public final class FundSdkRoutes implements StubServer.Routes {
    private final Map<String, JsonObject> usersByToken = new LinkedHashMap<>();
    private final Map<String, JsonObject> usersByUid = new LinkedHashMap<>();
    /** A user of the app's login with no positions seeded. */
    private static final JsonObject NO_POSITIONS = new Gson().fromJson("{\"positions\":[]}", JsonObject.class);
    private final Map<String, Long> lastSync = new LinkedHashMap<>();

    public FundSdkRoutes() {
        for (JsonElement e : StubServer.load("fund_sdk.json").getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("uid")) {
                usersByUid.put(user.get("uid").getAsString(), user);
            } else {
                usersByToken.put(user.get("access_token").getAsString(), user);
            }
        }
    }

    @Override
    public void install(StubServer server) {
        server.route("/finance/position/sync_position.action", (srv, req) -> syncPosition(req));
        JsonObject seed = StubServer.load("fund_sdk.json");
        server.route("/finance/sdk/market/tabs.do", (srv, req) -> ok(one("classifies", seed.get("tabs"))));
        server.route("/finance/app/productByClassifyId.do", (srv, req) -> productsOf(seed, req.params.get("classifyId")));
        server.route("/finance/sdk/market/stockIndex.do", (srv, req) -> ok(one("indexes", seed.get("stockIndexes"))));
        server.route("/finance/sdk/banners.do", (srv, req) -> ok(one("banners", seed.get("banners"))));
        server.route("/finance/sdk/recommend.do", (srv, req) -> ok(seed.get("recommend")));
        server.route("/finance/sdk/announce.do", (srv, req) -> announceOf(seed, req.params.get("model")));
        server.route("/finance/app/discovery/entrances.do", (srv, req) -> ok(one("funcs", seed.get("entrances"))));
        server.context("/finance/sdk/position/list.do", this::positionList);
        server.context("/finance/sdk/position/byClassifyId.do", this::positionsOfClassify);
    }

    /**
     * The positions of one classify (classifyId; the licaijin page asks for 0) of the user the
     * X-ACCESS-TOKEN names, a seeded token or a live session of the app's login (by uid; a user
     * with none seeded has none): a head group (type 1) with their total, then a group (type 2) with
     * one row per position; a user with none gets no groups. A request without a user is refused
     * with code 1.
     */
    private void positionsOfClassify(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("X-ACCESS-TOKEN");
        JsonObject user = token == null ? null : usersByToken.get(token);
        if (user == null && token != null && AccountRoutes.sessions.containsKey(token)) {
            user = usersByUid.getOrDefault(AccountRoutes.sessions.get(token).get("uid").getAsString(), NO_POSITIONS);
        }
        String classifyId = new StubServer.Request("GET", "", ex.getRequestURI().getRawQuery(), null)
                .params.getOrDefault("classifyId", "");
        Map<String, Object> answer;
        if (user == null) {
            answer = new LinkedHashMap<>();
            answer.put("code", 1);
            answer.put("error", "请先登录");
        } else {
            JsonArray rows = new JsonArray();
            double total = 0;
            for (JsonElement e : user.getAsJsonArray("positions")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("classifyId") && p.get("classifyId").getAsString().equals(classifyId)) {
                    total += p.get("share").getAsDouble();
                    JsonObject row = new JsonObject();
                    row.addProperty("code", p.get("code").getAsString());
                    row.addProperty("title", p.get("name").getAsString());
                    row.addProperty("text2", p.get("name").getAsString());
                    row.addProperty("text3", String.format(Locale.ROOT, "%.2f", p.get("share").getAsDouble()));
                    rows.add(row);
                }
            }
            JsonArray classifies = new JsonArray();
            if (rows.size() > 0) {
                JsonObject head = new JsonObject();
                head.addProperty("title", "理财金");
                head.addProperty("text1", String.format(Locale.ROOT, "%.2f", total));
                head.addProperty("text2", "持有金额(元)");
                JsonArray heads = new JsonArray();
                heads.add(head);
                classifies.add(group(1, heads));
                classifies.add(group(2, rows));
            }
            answer = ok(one("classifies", classifies));
        }
        send(ex, answer);
    }

    private static JsonObject group(int type, JsonArray products) {
        JsonObject group = new JsonObject();
        group.addProperty("type", type);
        group.add("products", products);
        return group;
    }

    private static void send(HttpExchange ex, Object answer) throws IOException {
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The asset page's positions of the user whose X-ACCESS-TOKEN comes with the request: a header
     * area (type 1) with the total shares, then the fund area (type 3), one classify per position.
     * A request without a known user is refused with code 1 (the page shows the notice).
     */
    private void positionList(HttpExchange ex) throws IOException {
        JsonObject user = usersByToken.get(ex.getRequestHeaders().getFirst("X-ACCESS-TOKEN"));
        Map<String, Object> answer;
        if (user == null) {
            answer = new LinkedHashMap<>();
            answer.put("code", 1);
            answer.put("error", "请先登录");
        } else {
            JsonArray funds = new JsonArray();
            double total = 0;
            for (JsonElement e : user.getAsJsonArray("positions")) {
                JsonObject p = e.getAsJsonObject();
                total += p.get("share").getAsDouble();
                JsonObject row = new JsonObject();
                row.addProperty("code", p.get("code").getAsString());
                row.addProperty("title", p.get("name").getAsString());
                row.addProperty("type", 3);
                // An asset row shows text2 (the fund) and text3 (what the user holds).
                row.addProperty("text2", p.get("name").getAsString());
                row.addProperty("text3", String.format(Locale.ROOT, "%.2f", p.get("share").getAsDouble()));
                funds.add(row);
            }
            JsonObject head = new JsonObject();
            head.addProperty("title", "总资产");
            head.addProperty("text1", String.format(Locale.ROOT, "%.2f", total));
            JsonArray areas = new JsonArray();
            areas.add(area(1, "总资产", head));
            JsonObject fundArea = area(3, "基金", null);
            fundArea.add("classifies", funds);
            areas.add(fundArea);
            answer = ok(one("areas", areas));
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject area(int type, String title, JsonObject classify) {
        JsonObject area = new JsonObject();
        area.addProperty("type", type);
        area.addProperty("title", title);
        JsonArray classifies = new JsonArray();
        if (classify != null) {
            classifies.add(classify);
        }
        area.add("classifies", classifies);
        return area;
    }

    /** The announcement of one page (model); a page without one gets annonceId 0 (none). */
    private static Object announceOf(JsonObject seed, String model) {
        for (JsonElement e : seed.getAsJsonArray("announces")) {
            if (e.getAsJsonObject().get("model").getAsString().equals(model)) {
                return ok(e);
            }
        }
        return ok(one("annonceId", 0));
    }

    /** The products of one market tab (classifyId), or code 404 for a tab that doesn't exist. */
    private static Object productsOf(JsonObject seed, String classifyId) {
        JsonObject products = seed.getAsJsonObject("products");
        if (classifyId == null || !products.has(classifyId)) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 404);
            answer.put("error", "no such tab: " + classifyId);
            return answer;
        }
        return ok(products.get(classifyId));
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return data;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("data", data);
        return answer;
    }

    /**
     * {"code":0,"data":{"syncStatus":true,"dataStatus":has positions,"positionCount":n,
     * "lastSyncTime":previous sync or 0,"syncTime":now}} for a known access_token,
     * {"code":401,"error":...} otherwise.
     */
    private synchronized Object syncPosition(StubServer.Request req) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String token = req.params.get("access_token");
        JsonObject user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            answer.put("code", 401);
            answer.put("error", "access_token invalid");
            return answer;
        }
        int count = user.getAsJsonArray("positions").size();
        long now = System.currentTimeMillis();
        Long previous = lastSync.put(token, now);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("syncStatus", true);
        data.put("dataStatus", count > 0);
        data.put("positionCount", count);
        data.put("lastSyncTime", previous == null ? 0L : previous);
        data.put("syncTime", now);
        answer.put("code", 0);
        answer.put("data", data);
        return answer;
    }
}
