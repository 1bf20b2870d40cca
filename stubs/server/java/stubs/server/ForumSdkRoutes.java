package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Forum SDK endpoints (caimibbssdk BBSRemoteClient, joined to BBSApplication's forum host): the
 * forum navigation and its saved order, member info and notice counts, threads and feed posts with
 * likes, replies, new threads and posts, picture upload, the forum tree, the @-picker lists and the
 * asset picture of the asset host. Seeded from forum_sdk.json and kept in memory. Calls that carry a
 * "token" check it against the members; the forum's own cookie session (member info, notices) is
 * the seeded "session" member.
 */
public final class ForumSdkRoutes implements StubServer.Routes {
    private JsonObject data;
    private int nextId = 1000;

    @Override
    public void install(StubServer server) {
        data = StubServer.load("forum_sdk.json");
        server.route("/api/nav/get", (srv, req) -> nav(srv));
        server.route("/api/nav/put", (srv, req) -> saveNav(req));
        server.route("/api/member/getUserinfo", (srv, req) -> userInfo());
        server.route("/api2/notify/get_all_notify_num", (srv, req) -> ok(data.getAsJsonObject("notify").deepCopy()));
        server.route("/api/thread/get", (srv, req) -> detail(srv, req, "threads", "tid"));
        server.route("/api/weibo/get", (srv, req) -> detail(srv, req, "weibos", "tid"));
        server.route("/api/thread/like", (srv, req) -> like(req, "threads", "tid"));
        server.route("/api/weibo/like", (srv, req) -> like(req, "weibos", "wid"));
        server.route("/api/weibo/list", (srv, req) -> weiboList(req));
        server.route("/api/thread/reply", (srv, req) -> replyThread(req));
        server.route("/api/thread/create", (srv, req) -> createThread(req));
        server.route("/api/weibo/create", (srv, req) -> createWeibo(req));
        server.route("/api/weibo/reply", (srv, req) -> replyWeibo(req, "reply"));
        server.route("/api/weibo/forward", (srv, req) -> replyWeibo(req, "forward"));
        server.route("/api/image/upload", (srv, req) -> upload(req));
        server.route("/api/forum/getForum", (srv, req) -> forumTree());
        server.route("/api/weibo/getAttentionList", (srv, req) -> attention());
        server.route("/api/weibo/attentionSearch", (srv, req) -> search(req));
        server.route("/service/updateMyAssetImage", (srv, req) -> assetImage(srv));
    }

    private static JsonObject ok(JsonObject payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("error", "");
        answer.add("data", payload);
        return answer;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("error", msg);
        return answer;
    }

    private static String param(StubServer.Request req, String name) {
        String v = req.params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The member holding token, or null. */
    private JsonObject memberByToken(String token) {
        for (JsonElement e : data.getAsJsonArray("members")) {
            if (!token.isEmpty() && token.equals(e.getAsJsonObject().get("token").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject memberByUid(long uid) {
        for (JsonElement e : data.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("uid").getAsLong() == uid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject find(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized Object nav(StubServer server) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("nav")) {
            entries.add(e.getAsJsonObject());
        }
        entries.sort((a, b) -> a.get("displayorder").getAsInt() - b.get("displayorder").getAsInt());
        JsonArray nav = new JsonArray();
        for (JsonObject e : entries) {
            JsonObject out = e.deepCopy();
            out.remove("path");
            out.addProperty("url", server.baseUrl() + e.get("path").getAsString());
            nav.add(out);
        }
        JsonObject payload = new JsonObject();
        payload.add("nav", nav);
        return ok(payload);
    }

    /** "nav" is [{"id", "displayorder"}]: the listed forums take those places. */
    private synchronized Object saveNav(StubServer.Request req) {
        if (!"POST".equals(req.method)) {
            return error(405, "POST only");
        }
        JsonArray order;
        try {
            order = JsonParser.parseString(param(req, "nav")).getAsJsonArray();
        } catch (RuntimeException e) {
            return error(400, "nav must be a JSON array");
        }
        int saved = 0;
        for (JsonElement o : order) {
            JsonObject item = o.getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("nav")) {
                JsonObject forum = e.getAsJsonObject();
                if (forum.get("id").getAsString().equals(item.get("id").getAsString())) {
                    forum.addProperty("displayorder", item.get("displayorder").getAsInt());
                    saved++;
                }
            }
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("saved", saved);
        return ok(payload);
    }

    private synchronized Object userInfo() {
        JsonObject member = memberByUid(data.get("session").getAsLong());
        if (member == null) {
            return error(5005, "请先登录");
        }
        JsonObject out = member.deepCopy();
        out.remove("token");
        int threads = 0;
        for (JsonElement e : data.getAsJsonArray("threads")) {
            if (e.getAsJsonObject().get("author").getAsLong() == member.get("uid").getAsLong()) {
                threads++;
            }
        }
        out.addProperty("threads", threads);
        JsonObject payload = new JsonObject();
        payload.add("member", out);
        return ok(payload);
    }

    private synchronized Object detail(StubServer server, StubServer.Request req, String list, String key) {
        JsonObject item = find(list, param(req, key));
        if (item == null) {
            return error(404, "帖子不存在");
        }
        JsonObject thread = new JsonObject();
        thread.addProperty("title", item.get("title").getAsString());
        thread.addProperty("url", server.baseUrl() + ("threads".equals(list) ? "/m/thread?tid=" : "/m/viewFeed?id=")
                + item.get("tid").getAsString());
        thread.addProperty("likenum", item.get("likenum").getAsInt());
        thread.addProperty("favnum", item.get("favnum").getAsInt());
        thread.addProperty("islike", item.has("islike") ? item.get("islike").getAsInt() : 0);
        thread.addProperty("isfav", 0);
        thread.addProperty("image", item.get("image").getAsString());
        thread.addProperty("replies", item.has("replies") ? item.getAsJsonArray("replies").size() : 0);
        JsonObject payload = new JsonObject();
        payload.add("thread", thread);
        return ok(payload);
    }

    /**
     * The feed, newest first, ten a page (pullPage from 1); every page carries the time of the
     * first page's request, which later pages send back as firstPageRequestTime.
     */
    private synchronized Object weiboList(StubServer.Request req) {
        JsonArray all = data.getAsJsonArray("weibos");
        int page = param(req, "pullPage").matches("\\d+") ? Math.max(1, Integer.parseInt(param(req, "pullPage"))) : 1;
        String first = param(req, "firstPageRequestTime");
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * 10; i >= 0 && list.size() < 10; i--) {
            JsonObject item = all.get(i).getAsJsonObject();
            JsonObject feed = new JsonObject();
            feed.addProperty("feedId", item.get("tid").getAsString());
            feed.addProperty("authorid", item.get("author").getAsString());
            for (JsonElement u : data.getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("code").getAsString().equals(item.get("author").getAsString())) {
                    feed.addProperty("author", u.getAsJsonObject().get("userName").getAsString());
                }
            }
            feed.addProperty("content", item.get("title").getAsString());
            feed.addProperty("likes", item.get("likenum").getAsInt());
            feed.addProperty("islike", item.has("islike") ? item.get("islike").getAsInt() : 0);
            feed.addProperty("replies", item.has("replies") ? item.getAsJsonArray("replies").size() : 0);
            list.add(feed);
        }
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        payload.addProperty("firstPageRequestTime", page == 1 || first.isEmpty() ? String.valueOf(System.currentTimeMillis()) : first);
        return ok(payload);
    }

    /** A like toggles: liking raises the count, a second like takes it back. */
    private synchronized Object like(StubServer.Request req, String list, String key) {
        if (!"POST".equals(req.method)) {
            return error(405, "POST only");
        }
        JsonObject item = find(list, param(req, key));
        if (item == null) {
            return error(404, "帖子不存在");
        }
        boolean liked = item.has("islike") && item.get("islike").getAsInt() == 1;
        item.addProperty("islike", liked ? 0 : 1);
        item.addProperty("likenum", Math.max(0, item.get("likenum").getAsInt() + (liked ? -1 : 1)));
        JsonObject payload = new JsonObject();
        payload.addProperty("likenum", item.get("likenum").getAsInt());
        payload.addProperty("islike", item.get("islike").getAsInt());
        return ok(payload);
    }

    private static JsonArray replies(JsonObject item) {
        if (!item.has("replies")) {
            item.add("replies", new JsonArray());
        }
        return item.getAsJsonArray("replies");
    }

    private synchronized Object replyThread(StubServer.Request req) {
        if (!"POST".equals(req.method)) {
            return error(405, "POST only");
        }
        JsonObject member = memberByToken(param(req, "token"));
        if (member == null) {
            return error(5005, "登录已过期，请重新登录");
        }
        JsonObject thread = find("threads", param(req, "tid"));
        if (thread == null) {
            return error(404, "帖子不存在");
        }
        if (param(req, "content").isEmpty()) {
            return error(400, "内容不能为空");
        }
        String images = param(req, "images");
        for (String id : images.isEmpty() ? new String[0] : images.split(",")) {
            if (!data.has("images") || !data.getAsJsonObject("images").has(id)) {
                return error(400, "图片不存在: " + id);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("pid", String.valueOf(++nextId));
        reply.addProperty("author", member.get("uid").getAsLong());
        reply.addProperty("content", param(req, "content"));
        reply.addProperty("repquote", param(req, "repquote"));
        reply.addProperty("images", images);
        replies(thread).add(reply);
        JsonObject payload = new JsonObject();
        payload.addProperty("pid", reply.get("pid").getAsString());
        return ok(payload);
    }

    private boolean forumExists(String fid) {
        for (JsonElement e : data.getAsJsonArray("forums")) {
            JsonObject forum = e.getAsJsonObject();
            if (forum.get("fid").getAsString().equals(fid)) {
                return true;
            }
            for (JsonElement c : forum.getAsJsonArray("childs")) {
                if (c.getAsJsonObject().get("fid").getAsString().equals(fid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A thread needs a known forum, a title of 1 to 18 characters and at least 10 of content. */
    private synchronized Object createThread(StubServer.Request req) {
        if (!"POST".equals(req.method)) {
            return error(405, "POST only");
        }
        String fid = param(req, "fid");
        String subject = param(req, "subject");
        String content = param(req, "content");
        if (!forumExists(fid)) {
            return error(400, "请选择版块");
        }
        if (subject.isEmpty() || subject.length() > 18) {
            return error(400, "标题须在18字以内");
        }
        if (content.length() < 10) {
            return error(400, "内容不能少于10个字");
        }
        JsonObject thread = new JsonObject();
        thread.addProperty("tid", String.valueOf(++nextId));
        thread.addProperty("fid", fid);
        thread.addProperty("typeid", param(req, "typeid"));
        thread.addProperty("title", subject);
        thread.addProperty("content", content);
        thread.addProperty("images", param(req, "images"));
        thread.addProperty("author", data.get("session").getAsLong());
        thread.addProperty("likenum", 0);
        thread.addProperty("favnum", 0);
        thread.addProperty("image", "");
        data.getAsJsonArray("threads").add(thread);
        JsonObject payload = new JsonObject();
        payload.addProperty("tid", thread.get("tid").getAsString());
        return ok(payload);
    }

    private synchronized Object createWeibo(StubServer.Request req) {
        if (!"POST".equals(req.method)) {
            return error(405, "POST only");
        }
        String content = param(req, "content");
        if (content.isEmpty()) {
            return error(400, "内容不能为空");
        }
        JsonObject weibo = new JsonObject();
        weibo.addProperty("tid", String.valueOf(++nextId));
        weibo.addProperty("title", content);
        weibo.addProperty("images", param(req, "images"));
        weibo.addProperty("author", data.get("session").getAsLong());
        weibo.addProperty("likenum", 0);
        weibo.addProperty("favnum", 0);
        weibo.addProperty("image", "");
        data.getAsJsonArray("weibos").add(weibo);
        JsonObject payload = new JsonObject();
        payload.addProperty("tid", weibo.get("tid").getAsString());
        return ok(payload);
    }

    /** A comment ("reply") or share ("forward") on a feed post, stored under the post. */
    private synchronized Object replyWeibo(StubServer.Request req, String kind) {
        if (!"POST".equals(req.method)) {
            return error(405, "POST only");
        }
        JsonObject weibo = find("weibos", param(req, "tid"));
        if (weibo == null) {
            return error(404, "动态不存在");
        }
        if ("reply".equals(kind) && param(req, "content").isEmpty()) {
            return error(400, "内容不能为空");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("pid", String.valueOf(++nextId));
        reply.addProperty("kind", kind);
        reply.addProperty("content", param(req, "content"));
        replies(weibo).add(reply);
        JsonObject payload = new JsonObject();
        payload.addProperty("pid", reply.get("pid").getAsString());
        return ok(payload);
    }

    private static final Pattern TOKEN_PART = Pattern.compile(
            "name=\"token\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)");

    /** A multipart picture upload with a "token" form field; answers the new image id. */
    private synchronized Object upload(StubServer.Request req) {
        if (!"POST".equals(req.method) || req.body == null) {
            return error(405, "POST only");
        }
        Matcher m = TOKEN_PART.matcher(req.body);
        if (!m.find() || memberByToken(m.group(1).trim()) == null) {
            return error(5005, "登录已过期，请重新登录");
        }
        if (!req.body.contains("filename=")) {
            return error(400, "没有图片");
        }
        if (!data.has("images")) {
            data.add("images", new JsonObject());
        }
        String imageId = String.valueOf(++nextId);
        data.getAsJsonObject("images").addProperty(imageId, req.body.length());
        JsonObject payload = new JsonObject();
        payload.addProperty("imageid", imageId);
        return ok(payload);
    }

    private synchronized Object forumTree() {
        JsonObject payload = new JsonObject();
        payload.add("forum", data.getAsJsonArray("forums").deepCopy());
        return ok(payload);
    }

    private synchronized Object attention() {
        JsonObject payload = new JsonObject();
        payload.add("atlist", data.getAsJsonArray("attention").deepCopy());
        return ok(payload);
    }

    private synchronized Object search(StubServer.Request req) {
        String keyword = param(req, "keyword");
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (!keyword.isEmpty() && e.getAsJsonObject().get("userName").getAsString().contains(keyword)) {
                found.add(e.deepCopy());
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("searchlist", found);
        return ok(payload);
    }

    private synchronized Object assetImage(StubServer server) {
        String uid = data.get("session").getAsString();
        JsonObject images = data.getAsJsonObject("assetImages");
        if (!images.has(uid)) {
            return error(404, "暂无资产图片");
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("imageUrls", server.baseUrl() + images.get(uid).getAsString());
        return ok(payload);
    }
}
