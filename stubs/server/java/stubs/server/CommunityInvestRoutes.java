package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Endpoints of the discovery tab and the investment shelf, answering
 * {code, data}, at the paths they request on the app's hosts. The community: newest posts and the
 * posts of followed authors page by page (newest first, before a time cursor), the followed-update
 * badge, one post, likes (toggled per post), comments, follows, share counts. The investment shelf:
 * area notice, shelf classifies, newcomer state, watch list. Both sites' hive keys are served by the
 * app's hive (FinanceLibRoutes). Data seeded from community_invest.json, kept in memory.
 */
public final class CommunityInvestRoutes implements StubServer.Routes {
    private final JsonObject data = StubServer.load("community_invest.json");

    @Override
    public void install(StubServer server) {
        String bbs = "/finance/operate/bbs/";
        server.route(bbs + "newestInfo.do", (srv, req) -> posts(req, "lastPublishTime", "publishTime", false));
        server.route(bbs + "myConcerns.do", (srv, req) -> posts(req, "lastPostTime", "postTime", true));
        server.route(bbs + "concernsHasUpd.do", (srv, req) -> hasUpdate(req));
        server.route(bbs + "queryPostByTid.do", (srv, req) -> post(req));
        server.route(bbs + "likeOperate.do", (srv, req) -> like(req));
        server.route(bbs + "insertReply.do", (srv, req) -> comment(req));
        server.route(bbs + "queryReplyList.do", (srv, req) -> comments(req));
        server.route(bbs + "queryPostCount.do", (srv, req) -> count(req));
        server.route(bbs + "addConcerns.do", (srv, req) -> follow(req, true));
        server.route(bbs + "cancelConcerns.do", (srv, req) -> follow(req, false));
        server.route(bbs + "addPostShareRecord.do", (srv, req) -> shared(req));
        // the hive keys of both sites join the app's hive (POST /finance/akita/api/hive {"key":[...]})
        FinanceLibRoutes.addHive(data.getAsJsonObject("configs"));
        // the shelf asks the finance home's notices (GET) at this path; the investment shelf POSTs
        server.route("/finance/app/areaannonce.do", (srv, req) -> "POST".equals(req.method)
                ? byId("notices", "areaId", req) : null);
        server.route("/finance/app/shelvesV1.do", (srv, req) -> byId("shelves", "parentId", req));
        server.route("/finance/tesseract/isNewer.do", (srv, req) -> ok(new JsonObject()));
        server.route("/addSelf", (srv, req) -> watch(req, 1));
        server.route("/delSelf", (srv, req) -> watch(req, -1));
        server.route("/querySelf", (srv, req) -> watch(req, 0));
    }

    private static JsonObject ok(JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", value);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("error", message);
        return answer;
    }

    private boolean followed(JsonObject post) {
        return data.getAsJsonArray("following").contains(post.get("communityUid"));
    }

    /** Up to pageSize posts whose time is before the cursor (all when absent), only followed authors' if asked. */
    private synchronized Object posts(StubServer.Request req, String cursor, String time, boolean following) {
        int size = Integer.parseInt(req.params.getOrDefault("pageSize", "20"));
        long before = Long.parseLong(req.params.getOrDefault(cursor, String.valueOf(Long.MAX_VALUE)));
        JsonArray page = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject();
            if (page.size() < size && post.get(time).getAsLong() < before && (!following || followed(post))) {
                JsonObject shown = post.deepCopy();
                shown.addProperty("hasConcerns", followed(post));
                page.add(shown);
            }
        }
        return ok(page);
    }

    /** hasUpd 1 when a followed author posted after lastPostTime. */
    private synchronized Object hasUpdate(StubServer.Request req) {
        long since = Long.parseLong(req.params.getOrDefault("lastPostTime", "0"));
        int upd = 0;
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject();
            if (followed(post) && post.get("postTime").getAsLong() > since) {
                upd = 1;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("hasUpd", upd);
        return ok(info);
    }

    private JsonObject find(String id) {
        for (JsonElement e : data.getAsJsonArray("posts")) {
            if (e.getAsJsonObject().get("sourceId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized Object post(StubServer.Request req) {
        JsonObject post = find(req.params.get("tid"));
        if (post == null) {
            return error("no post " + req.params.get("tid"));
        }
        JsonObject shown = post.deepCopy();
        shown.addProperty("hasConcerns", followed(post));
        return ok(shown);
    }

    /** Toggles the like of the post named by the body's sourceId and counts it. */
    private synchronized Object like(StubServer.Request req) {
        JsonObject body = req.body != null && req.body.startsWith("{") ? JsonParser.parseString(req.body).getAsJsonObject() : null;
        JsonObject post = body == null || !body.has("sourceId") ? null : find(body.get("sourceId").getAsString());
        if (post == null) {
            return error("no post to like");
        }
        boolean liked = !(post.has("likedStatus") && post.get("likedStatus").getAsBoolean());
        post.addProperty("likedStatus", liked);
        post.addProperty("likes", post.get("likes").getAsInt() + (liked ? 1 : -1));
        return ok(new JsonObject());
    }

    /** The seeded record of the list whose field matches the request's parameter of that name. */
    private synchronized Object byId(String list, String field, StubServer.Request req) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(req.params.get(field))) {
                return ok(e);
            }
        }
        return error("nothing for " + field + " " + req.params.get(field));
    }

    private static JsonObject body(StubServer.Request req) {
        return req.body != null && req.body.startsWith("{") ? JsonParser.parseString(req.body).getAsJsonObject() : new JsonObject();
    }

    private static JsonObject status(boolean done) {
        JsonObject info = new JsonObject();
        info.addProperty("status", done ? 1 : 0);
        return ok(info);
    }

    /** Stores the body's comment (message, quotePid) under post tid, newest first, and counts it. */
    private synchronized Object comment(StubServer.Request req) {
        JsonObject in = body(req);
        JsonObject post = in.has("tid") ? find(in.get("tid").getAsString()) : null;
        if (post == null || !in.has("message") || in.get("message").getAsString().trim().isEmpty()) {
            return status(false);
        }
        if (!post.has("comments")) {
            post.add("comments", new JsonArray());
        }
        JsonArray comments = post.getAsJsonArray("comments");
        JsonObject c = new JsonObject();
        c.addProperty("pid", post.get("sourceId").getAsLong() * 1000 + comments.size() + 1);
        c.addProperty("authorNick", "我");
        c.addProperty("postTimeMillis", System.currentTimeMillis());
        c.add("message", in.get("message"));
        JsonArray newest = new JsonArray();
        newest.add(c);
        newest.addAll(comments);
        post.add("comments", newest);
        post.addProperty("replies", post.get("replies").getAsInt() + 1);
        return status(true);
    }

    /** Post tid's comments, newest first, after the one with lastPid (all when absent). */
    private synchronized Object comments(StubServer.Request req) {
        JsonObject post = find(req.params.get("tid"));
        JsonArray page = new JsonArray();
        boolean after = !req.params.containsKey("lastPid");
        if (post != null && post.has("comments")) {
            for (JsonElement e : post.getAsJsonArray("comments")) {
                if (after) {
                    page.add(e);
                }
                after |= e.getAsJsonObject().get("pid").getAsString().equals(req.params.get("lastPid"));
            }
        }
        return post == null ? error("no post " + req.params.get("tid")) : ok(page);
    }

    private synchronized Object count(StubServer.Request req) {
        JsonObject post = find(req.params.get("tid"));
        if (post == null) {
            return error("no post " + req.params.get("tid"));
        }
        JsonObject info = new JsonObject();
        info.add("replies", post.get("replies"));
        return ok(info);
    }

    /** Follows (or stops following) the author concernsUid of the body. */
    private synchronized Object follow(StubServer.Request req, boolean on) {
        JsonObject in = body(req);
        if (!in.has("concernsUid")) {
            return status(false);
        }
        JsonArray following = data.getAsJsonArray("following");
        following.remove(in.get("concernsUid"));
        if (on) {
            following.add(in.get("concernsUid"));
        }
        return status(true);
    }

    private synchronized Object shared(StubServer.Request req) {
        JsonObject post = find(req.params.get("tid"));
        if (post == null) {
            return status(false);
        }
        post.addProperty("shares", post.get("shares").getAsInt() + 1);
        return status(true);
    }

    /** The watch list: adds (1) or removes (-1) the body's fundCodes, or (0) tells their state. */
    private synchronized Object watch(StubServer.Request req, int op) {
        JsonArray codes = body(req).has("fundCodes") ? body(req).getAsJsonArray("fundCodes") : new JsonArray();
        if (!data.has("watchList")) {
            data.add("watchList", new JsonArray());
        }
        JsonArray list = data.getAsJsonArray("watchList");
        if (op == 0) {
            JsonArray states = new JsonArray();
            for (JsonElement code : codes) {
                JsonObject state = new JsonObject();
                state.add("productCode", code);
                state.addProperty("optionalStatus", list.contains(code) ? 1 : 0);
                states.add(state);
            }
            return ok(states);
        }
        for (JsonElement code : codes) {
            list.remove(code);
            if (op > 0) {
                list.add(code);
            }
        }
        return ok(new com.google.gson.JsonPrimitive(!codes.isEmpty()));
    }
}
