package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Message centre endpoints (MessageRemote): the messages above a given id, and the promotion
 * banners. Forum endpoints (BBSRemoteClient): the "me" page of the member whose token is sent,
 * whose coins are the reward balance, and whether that member signed in today; the tabs' ad
 * strip; the home tab's topics, tags, tips and feed pages; the member's reward limits, and
 * rewards, which are checked against those limits and taken from the balance; the Q&A answer page:
 * an answer of a question with its neighbours, the member's likes and favourites, its comments
 * page by page after a time cursor, and its rewards; the Q&A tab: banners, question types, each
 * type's questions (the first answer of each) page by page, and members to follow; posting an
 * answer or a comment (stored, then listed with the others) and uploading an image. Data seeded
 * from message_forum.json and kept in memory.
 */
public final class MessageForumRoutes implements StubServer.Routes {
    private static final int FEED_PAGE = 10;
    private static final int COMMENT_PAGE = 10;
    private JsonObject data;
    private int rewardedToday;
    private final JsonArray rewards = new JsonArray();

    @Override
    public void install(StubServer server) {
        data = StubServer.load("message_forum.json");
        server.route("/api/msgcenter/messages", (srv, req) -> messages(req));
        server.route("/api/msgcenter/banners", (srv, req) -> banners());
        server.route("/api/bbs/user/home-page", (srv, req) -> homePage(req));
        server.route("/api/bbs/home/topics", (srv, req) -> listOf("topics", Integer.MAX_VALUE));
        server.route("/api/bbs/home/tags", (srv, req) -> listOf("tags", Integer.MAX_VALUE));
        server.route("/api/bbs/home/tips", (srv, req) -> listOf("tips", number(req, "count", 6)));
        server.route("/api/bbs/home/feeds", (srv, req) -> feeds(number(req, "lastId", -1),
                number(req, "type", Integer.MIN_VALUE)));
        server.route("/api/bbs/piaodai", (srv, req) -> ok(data.get("bbsPiaoDai")));
        server.route("/api/bbs/sign/status", (srv, req) -> signStatus(req));
        server.route("/api/bbs/reward/user-info", (srv, req) -> ok(limits()));
        server.route("/api/bbs/reward/answer", (srv, req) -> reward(req, true));
        server.route("/api/bbs/reward/thread", (srv, req) -> reward(req, false));
        server.route("/api/bbs/reward/list", (srv, req) -> rewardList(req));
        server.route("/api/bbs/answer/detail", (srv, req) -> answerDetail(req));
        server.route("/api/bbs/answer/adjacent", (srv, req) -> adjacentAnswer(req));
        server.route("/api/bbs/answer/like", (srv, req) -> mark(req, "likes", true));
        server.route("/api/bbs/answer/unlike", (srv, req) -> mark(req, "likes", false));
        server.route("/api/bbs/answer/favorite", (srv, req) -> mark(req, "favorites",
                Boolean.parseBoolean(req.params.get("favorite"))));
        server.route("/api/bbs/answer/comments", (srv, req) -> comments(req));
        server.route("/api/bbs/answer/post", (srv, req) -> postAnswer(req));
        server.route("/api/bbs/answer/comment/post", (srv, req) -> postComment(req));
        server.route("/api/bbs/image/upload", (srv, req) -> upload(req));
        server.route("/api/bbs/tips/banners", (srv, req) -> tipsList("banners"));
        server.route("/api/bbs/tips/types", (srv, req) -> tipsList("types"));
        server.route("/api/bbs/tips/daren", (srv, req) -> tipsList("daren"));
        server.route("/api/bbs/tips/feeds", (srv, req) -> tipsFeeds(req));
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

    /**
     * A page of FEED_PAGE posts, newest first: from the top with lastId -1, else below lastId; only
     * posts of the group type when one is asked for (Integer.MIN_VALUE, "recommended", takes all).
     */
    private synchronized Object feeds(long lastId, long type) {
        JsonArray out = new JsonArray();
        JsonArray all = data.getAsJsonObject("bbsHome").getAsJsonArray("feeds");
        for (int i = all.size() - 1; i >= 0 && out.size() < FEED_PAGE; i--) {
            JsonObject post = all.get(i).getAsJsonObject();
            if ((lastId < 0 || post.get("id").getAsLong() < lastId)
                    && (type == Integer.MIN_VALUE || post.get("type").getAsLong() == type)) {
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
        JsonObject giver = userOf(req.params.get("token"));
        record.addProperty("nickName", giver == null ? null : giver.get("nickName").getAsString());
        rewards.add(record);
        return ok(limits());
    }

    private JsonObject question(String tid) {
        for (JsonElement e : data.getAsJsonArray("bbsQuestions")) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int indexOf(JsonArray answers, String pid) {
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getAsJsonObject().get("id").getAsString().equals(pid)) {
                return i;
            }
        }
        return -1;
    }

    /** The answer page's data of the answer at index, as the member of token sees it. */
    private JsonObject answerAt(JsonObject question, int index, String token) {
        JsonArray answers = question.getAsJsonArray("answers");
        JsonObject stored = answers.get(index).getAsJsonObject();
        JsonObject user = userOf(token);
        String uid = user == null ? null : user.get("userId").getAsString();
        JsonObject answer = new JsonObject();
        answer.add("id", stored.get("id"));
        answer.add("topicId", question.get("topicId"));
        answer.add("lastAnswerId", answers.get(answers.size() - 1).getAsJsonObject().get("id"));
        answer.addProperty("cursor", String.valueOf(index));
        answer.addProperty("likeCount", stored.get("likeCount").getAsInt() + members(stored, "likes").size());
        answer.addProperty("commentCount", stored.getAsJsonArray("comments").size());
        answer.add("content", stored.get("content"));
        answer.add("userId", stored.get("userId"));
        answer.add("nickName", stored.get("nickName"));
        JsonObject page = new JsonObject();
        page.add("answerId", stored.get("id"));
        page.add("title", question.get("title"));
        page.addProperty("hasNext", index < answers.size() - 1);
        page.addProperty("hasPrevious", index > 0);
        page.addProperty("liked", uid != null && members(stored, "likes").contains(new com.google.gson.JsonPrimitive(uid)));
        page.addProperty("favorited", uid != null && members(stored, "favorites").contains(new com.google.gson.JsonPrimitive(uid)));
        page.add("answer", answer);
        return page;
    }

    private static JsonArray members(JsonObject answer, String name) {
        if (!answer.has(name)) {
            answer.add(name, new JsonArray());
        }
        return answer.getAsJsonArray(name);
    }

    private synchronized Object answerDetail(StubServer.Request req) {
        JsonObject question = question(req.params.get("tid"));
        int index = question == null ? -1 : indexOf(question.getAsJsonArray("answers"), req.params.get("pid"));
        if (index < 0) {
            return error(404, "回答不存在");
        }
        return ok(answerAt(question, index, req.params.get("token")));
    }

    /** The answer before (previous=true) or after the one at cursor. */
    private synchronized Object adjacentAnswer(StubServer.Request req) {
        JsonObject question = question(req.params.get("tid"));
        if (question == null) {
            return error(404, "问题不存在");
        }
        long cursor = number(req, "cursor", -1);
        int index = (int) cursor + (Boolean.parseBoolean(req.params.get("previous")) ? -1 : 1);
        if (cursor < 0 || index < 0 || index >= question.getAsJsonArray("answers").size()) {
            return error(1, "没有更多回答了");
        }
        return ok(answerAt(question, index, req.params.get("token")));
    }

    /** Adds the signed-in member to (or takes them off) the answer's likes or favourites. */
    private synchronized Object mark(StubServer.Request req, String name, boolean on) {
        if (!"POST".equals(req.method)) {
            return error(405, "POST only");
        }
        JsonObject user = userOf(req.params.get("token"));
        if (user == null) {
            return error(401, "请先登录");
        }
        JsonObject question = question(req.params.get("tid"));
        int index = question == null ? -1 : indexOf(question.getAsJsonArray("answers"), req.params.get("pid"));
        if (index < 0) {
            return error(404, "回答不存在");
        }
        JsonArray set = members(question.getAsJsonArray("answers").get(index).getAsJsonObject(), name);
        set.remove(user.get("userId"));
        if (on) {
            set.add(user.get("userId"));
        }
        return ok(new com.google.gson.JsonPrimitive(true));
    }

    /** Up to COMMENT_PAGE comments of the answer, oldest first, after the beginTime cursor. */
    private synchronized Object comments(StubServer.Request req) {
        JsonObject question = question(req.params.get("tid"));
        int index = question == null ? -1 : indexOf(question.getAsJsonArray("answers"), req.params.get("pid"));
        if (index < 0) {
            return error(404, "回答不存在");
        }
        long after = number(req, "beginTime", -1);
        JsonArray out = new JsonArray();
        for (JsonElement e : question.getAsJsonArray("answers").get(index).getAsJsonObject().getAsJsonArray("comments")) {
            if (out.size() < COMMENT_PAGE && e.getAsJsonObject().get("beginTime").getAsLong() > after) {
                out.add(e);
            }
        }
        return ok(out);
    }

    /** The seeded rewards of the answer pid and those given here, with their sum. */
    private synchronized Object rewardList(StubServer.Request req) {
        String pid = req.params.get("pid");
        JsonArray list = new JsonArray();
        JsonObject question = question(req.params.get("tid"));
        int index = question == null ? -1 : indexOf(question.getAsJsonArray("answers"), pid);
        if (index >= 0) {
            list.addAll(question.getAsJsonArray("answers").get(index).getAsJsonObject().getAsJsonArray("rewards"));
        }
        for (JsonElement e : rewards) {
            JsonElement given = e.getAsJsonObject().get("pid");
            if (pid != null && given != null && !given.isJsonNull() && pid.equals(given.getAsString())) {
                list.add(e);
            }
        }
        int total = 0;
        for (JsonElement e : list) {
            total += e.getAsJsonObject().get("amount").getAsInt();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", total);
        answer.add("list", list);
        return ok(answer);
    }

    private synchronized Object tipsList(String name) {
        JsonObject list = new JsonObject();
        list.add("list", data.getAsJsonObject("bbsTips").getAsJsonArray(name));
        return ok(list);
    }

    /**
     * A page of FEED_PAGE questions of the type, newest first, each with its first answer; the
     * type Integer.MIN_VALUE (the app's "best answers") takes every type.
     */
    private synchronized Object tipsFeeds(StubServer.Request req) {
        long type = number(req, "type", Integer.MIN_VALUE);
        String last = req.params.get("lastQuestionId");
        boolean below = last == null;
        JsonArray out = new JsonArray();
        JsonArray all = data.getAsJsonArray("bbsQuestions");
        for (int i = all.size() - 1; i >= 0 && out.size() < FEED_PAGE; i--) {
            JsonObject question = all.get(i).getAsJsonObject();
            String tid = question.get("tid").getAsString();
            if (!below) {
                below = tid.equals(last);
                continue;
            }
            if (type != Integer.MIN_VALUE && question.get("type").getAsLong() != type) {
                continue;
            }
            JsonArray answers = question.getAsJsonArray("answers");
            JsonObject answer = answers.get(0).getAsJsonObject();
            JsonObject feed = new JsonObject();
            feed.addProperty("questionId", tid);
            feed.add("title", question.get("title"));
            feed.addProperty("answerId", answer.get("id").getAsString());
            feed.add("nickName", answer.get("nickName"));
            JsonArray labels = new com.google.gson.Gson().fromJson(answer.get("content").getAsString(), JsonArray.class);
            feed.add("summary", labels.get(0).getAsJsonObject().get("text"));
            feed.addProperty("answerCount", answers.size());
            out.add(feed);
        }
        JsonObject list = new JsonObject();
        list.add("list", out);
        return ok(list);
    }

    /** A posted body as labels: its text pieces and its [img]address[/img] images. */
    private static String labels(String content) {
        JsonArray labels = new JsonArray();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[img\\](.*?)\\[/img\\]").matcher(content);
        int at = 0;
        while (true) {
            boolean found = m.find();
            String text = content.substring(at, found ? m.start() : content.length()).trim();
            if (!text.isEmpty()) {
                JsonObject label = new JsonObject();
                label.addProperty("text", text);
                labels.add(label);
            }
            if (!found) {
                return labels.toString();
            }
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", m.group(1));
            labels.add(image);
            at = m.end();
        }
    }

    /** A new answer of the signed-in member to the question tid, after its others. */
    private synchronized Object postAnswer(StubServer.Request req) {
        if (!"POST".equals(req.method)) {
            return error(405, "POST only");
        }
        JsonObject user = userOf(req.params.get("token"));
        if (user == null) {
            return error(401, "请先登录");
        }
        JsonObject question = question(req.params.get("tid"));
        if (question == null) {
            return error(404, "问题不存在");
        }
        String content = req.params.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return error(400, "请输入正文");
        }
        long pid = 0;
        for (JsonElement q : data.getAsJsonArray("bbsQuestions")) {
            for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answers")) {
                pid = Math.max(pid, a.getAsJsonObject().get("id").getAsLong());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", ++pid);
        answer.add("userId", user.get("userId"));
        answer.add("nickName", user.get("nickName"));
        answer.addProperty("likeCount", 0);
        answer.addProperty("content", labels(content));
        answer.add("comments", new JsonArray());
        answer.add("rewards", new JsonArray());
        question.getAsJsonArray("answers").add(answer);
        JsonObject out = new JsonObject();
        out.addProperty("pid", pid);
        return ok(out);
    }

    /** A new comment of the signed-in member on the answer pid, listed after the others. */
    private synchronized Object postComment(StubServer.Request req) {
        if (!"POST".equals(req.method)) {
            return error(405, "POST only");
        }
        JsonObject user = userOf(req.params.get("token"));
        if (user == null) {
            return error(401, "请先登录");
        }
        JsonObject question = question(req.params.get("tid"));
        int index = question == null ? -1 : indexOf(question.getAsJsonArray("answers"), req.params.get("pid"));
        if (index < 0) {
            return error(404, "回答不存在");
        }
        String content = req.params.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return error(400, "请输入内容");
        }
        JsonArray comments = question.getAsJsonArray("answers").get(index).getAsJsonObject().getAsJsonArray("comments");
        long id = 0;
        long time = System.currentTimeMillis() / 1000;
        for (JsonElement e : comments) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
            time = Math.max(time, e.getAsJsonObject().get("beginTime").getAsLong() + 1);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", ++id);
        comment.add("userId", user.get("userId"));
        comment.add("nickName", user.get("nickName"));
        comment.addProperty("content", content);
        comment.addProperty("beginTime", time);
        comment.addProperty("rejectTime", 0);
        comments.add(comment);
        JsonObject out = new JsonObject();
        out.addProperty("tid", req.params.get("tid"));
        out.addProperty("pid", req.params.get("pid"));
        out.addProperty("id", id);
        return ok(out);
    }

    /** Keeps an uploaded image's size under a new address. */
    private synchronized Object upload(StubServer.Request req) {
        if (!"POST".equals(req.method) || req.body == null || req.body.isEmpty()) {
            return error(400, "empty image");
        }
        if (!data.has("uploads")) {
            data.add("uploads", new JsonArray());
        }
        JsonArray uploads = data.getAsJsonArray("uploads");
        JsonObject image = new JsonObject();
        image.addProperty("url", "/static/upload/" + (uploads.size() + 1) + "/" + req.params.getOrDefault("name", "image.jpg"));
        image.addProperty("size", req.body.length());
        uploads.add(image);
        JsonObject out = new JsonObject();
        out.add("url", image.get("url"));
        return ok(out);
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
