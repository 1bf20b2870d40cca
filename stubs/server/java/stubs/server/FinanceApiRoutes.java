package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Endpoints of the app's own finance api that its RequestCenter calls: the
 * unread-coupon tip and the popups of a page, answered {"code":0,"data":...}; the discovery page's
 * article modules and articles, answered as the bean itself. Data seeded from finance_api.json
 * and kept in memory.
 */
public final class FinanceApiRoutes implements StubServer.Routes {
    private final JsonObject data = StubServer.load("finance_api.json");

    @Override
    public void install(StubServer server) {
        server.route("/finance/operate/unreadcoupon.do", (srv, req) -> unreadCoupon());
        server.route("/finance/akita/api/app-popup-v2", (srv, req) -> popup(req));
        server.route("/finance/app/discovery/articleModules.do", (srv, req) -> data.getAsJsonObject("discovery"));
        server.route("/finance/app/discovery/articles.do", (srv, req) -> articles(req));
    }

    /** moduleId, offset, pageSize: the module's articles published before offset (0: the newest), newest first. */
    private synchronized Object articles(StubServer.Request req) {
        String moduleId = req.params.getOrDefault("moduleId", "");
        long offset = Long.parseLong(req.params.getOrDefault("offset", "0"));
        int pageSize = Integer.parseInt(req.params.getOrDefault("pageSize", "10"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("discovery").getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            if (list.size() < pageSize && moduleId.equals(article.get("moduleId").getAsString())
                    && (offset == 0 || article.get("publishTime").getAsLong() < offset)) {
                list.add(article);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }

    /** The tip over the unread coupons: their count in the text, their codes; data null when none. */
    private synchronized Object unreadCoupon() {
        JsonObject coupons = data.getAsJsonObject("coupons");
        JsonArray codes = new JsonArray();
        for (JsonElement e : coupons.getAsJsonArray("list")) {
            JsonObject coupon = e.getAsJsonObject();
            if (!coupon.get("read").getAsBoolean()) {
                codes.add(coupon.get("code"));
            }
        }
        if (codes.size() == 0) {
            return ok(null);
        }
        JsonObject tip = new JsonObject();
        tip.addProperty("msg", "您有" + codes.size() + "张优惠券未使用");
        tip.addProperty("url", coupons.get("pageUrl").getAsString());
        tip.addProperty("bgImageUrl", coupons.get("bgImageUrl").getAsString());
        tip.add("couponCodeList", codes);
        return ok(tip);
    }

    /** Body {"scene":...}: the first popup of that page; data null when it has none. */
    private synchronized Object popup(StubServer.Request req) {
        String scene = "";
        if (req.body != null && req.body.startsWith("{")) {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            scene = body.has("scene") ? body.get("scene").getAsString() : "";
        }
        for (JsonElement e : data.getAsJsonArray("popups")) {
            if (scene.equals(e.getAsJsonObject().get("scene").getAsString())) {
                return ok(e);
            }
        }
        return ok(null);
    }

    private static JsonObject ok(JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", value);
        return answer;
    }
}
