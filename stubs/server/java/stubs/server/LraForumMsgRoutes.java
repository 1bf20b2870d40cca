package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Message centre endpoints (MessageRemote): the messages above a given id, and the promotion
 * banners. Forum endpoints (BBSRemoteClient): the "me" page of the member whose token is sent,
 * whose coins are the reward balance, and whether that member signed in today; the tabs' ad
 * strip; the home tab's topics, tags, tips and feed pages; the member's reward limits, and
 * rewards, which are checked against those limits and taken from the balance. Data seeded from
 * lra_forum_msg.json and kept in memory.
 */
public final class LraForumMsgRoutes implements StubServer.Routes {
    private static final int FEED_PAGE = 10;
    private JsonObject data;
    private int rewardedToday;
    private final JsonArray rewards = new JsonArray();

    @Override
    public void install(StubServer server) {
        data = StubServer.load("lra_forum_msg.json");
        server.route("/api/msgcenter/messages", (srv, req) -> messages(req));
        server.route("/api/msgcenter/banners", (srv, req) -> banners());
        server.route("/api/bbs/user/home-page", (srv, req) -> homePage(req));
        server.route("/api/bbs/home/topics", (srv, req) -> listOf("topics", Integer.MAX_VALUE));
        server.route("/api/bbs/home/tags", (srv, req) -> listOf("tags", Integer.MAX_VALUE));
        server.route("/api/bbs/home/tips", (srv, req) -> listOf("tips", number(req, "count", 6)));
        server.route("/api/bbs/home/feeds", (srv, req) -> feeds(number(req, "lastId", -1)));
        server.route("/api/bbs/piaodai", (srv, req) -> ok(data.get("bbsPiaoDai")));
        server.route("/api/bbs/sign/status", (srv, req) -> signStatus(req));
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

    /** The first count items of a home tab list, as {"list": [...]}. */
    private synchronized Object listOf(String name, long count) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("bbsHome").getAsJsonArray(name)) {
            if (out.size() < count) {
                out.add(e);
            }
        }
        JsonObject list = new JsonObject();
        list.add("list", out);
        return ok(list);
    }

    /** A page of FEED_PAGE posts, newest first: from the top with lastId -1, else below lastId. */
    private synchronized Object feeds(long lastId) {
        JsonArray out = new JsonArray();
        JsonArray all = data.getAsJsonObject("bbsHome").getAsJsonArray("feeds");
        for (int i = all.size() - 1; i >= 0 && out.size() < FEED_PAGE; i--) {
            JsonObject post = all.get(i).getAsJsonObject();
            if (lastId < 0 || post.get("id").getAsLong() < lastId) {
                out.add(post);
            }
        }
        JsonObject list = new JsonObject();
        list.add("list", out);
        return ok(list);
    }

    private static long number(StubServer.Request req, String name, long otherwise) {
        try {
            return Long.parseLong(req.params.getOrDefault(name, String.valueOf(otherwise)));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Whether the member whose token is sent has signed in to the forum today. */
    private synchronized Object signStatus(StubServer.Request req) {
        JsonObject user = userOf(req.params.get("token"));
        if (user == null) {
            return error(401, "请先登录");
        }
        return ok(user.get("signedToday"));
    }

    private JsonObject userOf(String token) {
        for (JsonElement e : data.getAsJsonArray("bbsUsers")) {
            JsonObject user = e.getAsJsonObject();
            if (token != null && token.equals(user.get("token").getAsString())) {
                return user;
            }
        }
        return null;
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
