package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Message centre endpoints (MessageRemote): the messages above a given id, and the promotion
 * banners. Forum endpoints (BBSRemoteClient): the "me" page of the member whose token is sent,
 * whose coins are the reward balance; the member's reward limits, and rewards, which are checked
 * against those limits and taken from the balance. Data seeded from lra_forum_msg.json
 * and kept in memory.
 */
public final class LraForumMsgRoutes implements StubServer.Routes {
    private JsonObject data;
    private int rewardedToday;
    private final JsonArray rewards = new JsonArray();

    @Override
    public void install(StubServer server) {
        data = StubServer.load("lra_forum_msg.json");
        server.route("/api/msgcenter/messages", (srv, req) -> messages(req));
        server.route("/api/msgcenter/banners", (srv, req) -> banners());
        server.route("/api/bbs/user/home-page", (srv, req) -> homePage(req));
        server.route("/api/bbs/reward/user-info", (srv, req) -> ok(limits()));
        server.route("/api/bbs/reward/answer", (srv, req) -> reward(req, true));
        server.route("/api/bbs/reward/thread", (srv, req) -> reward(req, false));
    }

    private synchronized Object messages(StubServer.Request req) {
        long since;
        try {
            since = Long.parseLong(req.params.getOrDefault("since", "0"));
        } catch (NumberFormatException e) {
            return error(400, "since must be a number");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("nid").getAsLong() > since) {
                out.add(e);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("messages", out);
        return answer;
    }

    private synchronized Object banners() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("banners", data.getAsJsonArray("banners"));
        return answer;
    }

    private synchronized Object homePage(StubServer.Request req) {
        String token = req.params.get("token");
        for (JsonElement e : data.getAsJsonArray("bbsUsers")) {
            JsonObject user = e.getAsJsonObject();
            if (token != null && token.equals(user.get("token").getAsString())) {
                JsonObject info = user.deepCopy();
                info.remove("token");
                info.addProperty("money", data.getAsJsonObject("bbsRewardMember").get("balance").getAsInt());
                JsonObject page = new JsonObject();
                page.add("userInfo", info);
                return ok(page);
            }
        }
        return error(401, "请先登录");
    }

    private synchronized JsonObject limits() {
        JsonObject member = data.getAsJsonObject("bbsRewardMember");
        JsonObject info = new JsonObject();
        info.addProperty("singleLimit", member.get("singleLimit").getAsInt());
        info.addProperty("dayLimit", member.get("dayLimit").getAsInt() - rewardedToday);
        info.addProperty("totalLimit", member.get("balance").getAsInt());
        JsonObject entity = new JsonObject();
        entity.add("limitInfo", info);
        return entity;
    }

    private synchronized Object reward(StubServer.Request req, boolean answer) {
        if (!"POST".equals(req.method)) {
            return error(405, "POST only");
        }
        int amount;
        try {
            amount = Integer.parseInt(req.params.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            return error(400, "amount must be a number");
        }
        String tid = req.params.get("tid");
        if (tid == null || tid.isEmpty() || (answer && req.params.get("pid") == null)) {
            return error(400, "missing post id");
        }
        JsonObject member = data.getAsJsonObject("bbsRewardMember");
        int balance = member.get("balance").getAsInt();
        if (amount <= 0) {
            return error(400, "赞赏数量须大于0");
        }
        if (amount > member.get("singleLimit").getAsInt()) {
            return error(1, "超出单次赞赏上限");
        }
        if (rewardedToday + amount > member.get("dayLimit").getAsInt()) {
            return error(1, "超出今日赞赏上限");
        }
        if (amount > balance) {
            return error(1, "铜钱余额不足");
        }
        member.addProperty("balance", balance - amount);
        rewardedToday += amount;
        JsonObject record = new JsonObject();
        record.addProperty("tid", tid);
        record.addProperty("pid", req.params.get("pid"));
        record.addProperty("toUid", req.params.get("toUid"));
        record.addProperty("amount", amount);
        rewards.add(record);
        return ok(limits());
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", payload);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("error", message);
        return answer;
    }
}
