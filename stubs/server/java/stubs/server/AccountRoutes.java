package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The account server of the login, register, password and binding screens (requests built on
 * FinanceUtils.baseUrl, form posts, answers {"code":0,...} or an error code with "error"), plus the
 * asset authorization and feedback endpoints. Accounts are seeded from account.json and kept in
 * memory: a password login checks the stored password (plain or as its MD5) and hands out a token
 * that a token login accepts later, third-party logins are refused, an SMS code is made per
 * phone number and must be sent back to log in, register, reset the password or bind a phone.
 * The accounts and their sessions are the ones LoginSessionRoutes serves too.
 */
public final class AccountRoutes implements StubServer.Routes {
    private JsonObject data;
    static final Map<String, JsonObject> byMob = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();   // scene:mob -> sms code
    /** The phones' SMS inbox: mob -> the code last sent to it. */
    public static final Map<String, String> INBOX = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>(); // verified tips -> mob
    static final Map<String, JsonObject> sessions = new HashMap<>(); // token -> account
    private final Set<String> authorized = new HashSet<>();
    private final JsonArray feedback = new JsonArray();
    private final Random random = new Random();
    private final Map<Long, JsonObject> lastLogin = new HashMap<>(); // uid -> its latest login
    private JsonObject latest;
    private long nextUid = 20001;

    @Override
    public void install(StubServer server) {
        data = StubServer.load("account.json");
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            byMob.put(a.get("mobNum").getAsString(), a);
        }
        server.route("/login_api/all", (s, r) -> passwordLogin(r));
        server.route("/login_api/token_login", (s, r) -> tokenLogin(r));
        server.route("/login_api/thirdParty", (s, r) -> answer(2301, "该第三方账号未绑定"));
        server.route("/login_api/sms/send", (s, r) -> sendCode("login", r, false));
        server.route("/login_api/sms/login", (s, r) -> smsLogin(r));
        for (String p : new String[]{"/register_api/getVerCodeCube", "/register_api/getVoiceVerCodeCube"}) {
            server.route(p, (s, r) -> sendCode("register", r, false));
        }
        for (String p : new String[]{"/resetPwdByMob_api/sendVerCode", "/resetPwdByMob_api/sendVoiceCode"}) {
            server.route(p, (s, r) -> sendCode("reset", r, true));
        }
        for (String p : new String[]{"/bind_mob/getVerCodeCube", "/bind_mob/getVoiceVerCodeCube", "/bind_mob/sendVerCode"}) {
            server.route(p, (s, r) -> sendCode("bind", r, false));
        }
        server.route("/register_api/mobExists", (s, r) -> mobExists(r));
        server.route("/app/upgrade", (s, r) -> upgrade(r));
        server.route("/register_api/verifyCode", (s, r) -> verify("register", r));
        server.route("/resetPwdByMob_api/verifyCode", (s, r) -> verify("reset", r));
        server.route("/register_api/result", (s, r) -> register(r));
        server.route("/resetPwdByMob_api/uptPwd", (s, r) -> resetPassword(r));
        server.route("/bind_mob/bind", (s, r) -> bind(r));
        server.route("/server/auth/authorizationCheck", (s, r) -> authCheck(r));
        server.route("/server/auth/authorize", (s, r) -> authorize(r));
        server.route("/finance/app/feedback.do", (s, r) -> feedback(r));
        server.route("/userauth/getLatestLoginDevice", (s, r) -> latestLogin(r));
        // the client sends its token in the X-Access-Token header
        server.context("/finance/koa/react/api/finance/app/user/status.do", ex -> {
            ex.getRequestBody().readAllBytes();
            byte[] out = userStatus(ex.getRequestHeaders().getFirst("X-Access-Token")).toString().getBytes("UTF-8");
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (java.io.OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    private static JsonObject answer(int code, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (error != null) {
            o.addProperty("error", error);
        }
        return o;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isMobile(String mob) {
        return mob != null && mob.matches("1\\d{10}");
    }

    /** The account as the client reads it (LrAccountResp), with a fresh token. */
    private JsonObject session(JsonObject a) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"uid", "account", "mobNum", "nickName", "email"}) {
            u.add(k, a.get(k));
        }
        u.addProperty("activateSMS", true);
        String token = "tk-" + a.get("uid").getAsLong() + "-" + Long.toHexString(random.nextLong());
        sessions.put(token, a);
        JsonObject login = new JsonObject();
        login.addProperty("loginTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        login.addProperty("loginTypeDesc", "Android");
        login.addProperty("appPlatform", "Android");
        login.addProperty("currentDevice", true);
        lastLogin.put(a.get("uid").getAsLong(), login);
        latest = login;
        u.addProperty("token", token);
        u.addProperty("refreshToken", "rt-" + Long.toHexString(random.nextLong()));
        u.addProperty("tokenExpire", 7L * 24 * 3600 * 1000);
        u.addProperty("registered", true);
        return u;
    }

    private synchronized Object passwordLogin(StubServer.Request r) {
        String name = r.params.getOrDefault("username", "");
        String pwd = r.params.getOrDefault("password", "");
        for (JsonObject a : byMob.values()) {
            boolean nameMatches = name.equals(a.get("account").getAsString()) || name.equals(a.get("mobNum").getAsString());
            String stored = a.get("password").getAsString();
            if (nameMatches && (pwd.equals(stored) || pwd.equalsIgnoreCase(md5(stored)))) {
                JsonObject o = answer(0, null);
                JsonArray users = new JsonArray();
                users.add(session(a));
                o.add("users", users);
                return o;
            }
        }
        return answer(2001, "账号或密码错误");
    }

    /** Logs in again with a token an earlier login handed out. */
    private synchronized Object tokenLogin(StubServer.Request r) {
        JsonObject a = sessions.get(r.params.getOrDefault("token", ""));
        if (a == null) {
            return answer(5004, "登录已失效，请重新登录");
        }
        JsonObject o = answer(0, null);
        o.add("data", session(a));
        return o;
    }

    private synchronized Object sendCode(String scene, StubServer.Request r, boolean mustExist) {
        String mob = r.params.get("mob");
        if (!isMobile(mob)) {
            return answer(1001, "请输入正确的手机号");
        }
        if (mustExist && !byMob.containsKey(mob)) {
            return answer(1002, "该手机号未注册");
        }
        if ("register".equals(scene) && byMob.containsKey(mob)) {
            return answer(1003, "该手机号已注册");
        }
        codes.put(scene + ":" + mob, String.format("%06d", random.nextInt(1000000)));
        INBOX.put(mob, codes.get(scene + ":" + mob));
        return answer(0, null);
    }

    /** The code last sent for scene and mob, used once. */
    private boolean takeCode(String scene, String mob, String code) {
        String sent = codes.get(scene + ":" + mob);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        codes.remove(scene + ":" + mob);
        return true;
    }

    private synchronized Object smsLogin(StubServer.Request r) {
        String mob = r.params.get("mob");
        if (!takeCode("login", mob, r.params.get("verCode"))) {
            return answer(1004, "验证码错误");
        }
        JsonObject a = byMob.get(mob);
        if (a == null) {
            a = newAccount(mob, "");
        }
        JsonObject o = answer(0, null);
        o.add("data", session(a));
        return o;
    }

    private JsonObject newAccount(String mob, String password) {
        JsonObject a = new JsonObject();
        a.addProperty("uid", nextUid++);
        a.addProperty("account", mob);
        a.addProperty("mobNum", mob);
        a.addProperty("password", password);
        a.addProperty("nickName", "");
        a.addProperty("email", "");
        byMob.put(mob, a);
        return a;
    }

    /** code 0: the number is free to register; 2204: it belongs to an account already. */
    private synchronized Object mobExists(StubServer.Request r) {
        String mob = r.params.get("mob");
        if (!isMobile(mob)) {
            return answer(1001, "请输入正确的手机号");
        }
        return byMob.containsKey(mob) ? answer(2204, "该手机号已注册") : answer(0, null);
    }

    /** The newest release for the asking platform (seeded under "upgrade"). */
    private Object upgrade(StubServer.Request r) {
        JsonObject release = data.getAsJsonObject("upgrade").getAsJsonObject(r.params.getOrDefault("platform", ""));
        if (release == null) {
            return answer(1, "unknown platform");
        }
        JsonObject o = answer(0, null);
        o.add("data", release);
        return o;
    }

    private synchronized Object verify(String scene, StubServer.Request r) {
        String mob = r.params.get("mob");
        if (!takeCode(scene, mob, r.params.get("verCode"))) {
            return answer(1004, "验证码错误");
        }
        String tips = scene + "-" + Long.toHexString(random.nextLong());
        tickets.put(tips, mob);
        JsonObject o = answer(0, null);
        o.addProperty("tips", tips);
        JsonObject d = new JsonObject();
        d.addProperty("tips", tips);
        o.add("data", d);
        return o;
    }

    private static boolean validPassword(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 32;
    }

    private synchronized Object register(StubServer.Request r) {
        String mob = r.params.get("mob");
        String tips = r.params.getOrDefault("tips", "");
        if (!tips.startsWith("register-") || !mob.equals(tickets.remove(tips))) {
            return answer(1005, "请先验证手机号");
        }
        if (!validPassword(r.params.get("password"))) {
            return answer(1006, "密码格式不正确");
        }
        JsonObject o = answer(0, null);
        JsonArray users = new JsonArray();
        users.add(session(newAccount(mob, r.params.get("password"))));
        o.add("users", users);
        return o;
    }

    private synchronized Object resetPassword(StubServer.Request r) {
        String mob = r.params.get("mob");
        String tips = r.params.getOrDefault("tips", "");
        if (!tips.startsWith("reset-") || !mob.equals(tickets.remove(tips)) || !byMob.containsKey(mob)) {
            return answer(1005, "请先验证手机号");
        }
        if (!validPassword(r.params.get("password"))) {
            return answer(1006, "密码格式不正确");
        }
        byMob.get(mob).addProperty("password", r.params.get("password"));
        return answer(0, null);
    }

    private synchronized Object bind(StubServer.Request r) {
        String mob = r.params.get("mob");
        if (!takeCode("bind", mob, r.params.get("verCode"))) {
            return answer(1004, "验证码错误");
        }
        if (byMob.containsKey(mob)) {
            return answer(7001, "该手机号已绑定其他账号");
        }
        return answer(0, null);
    }

    private String authKey(JsonObject p) {
        return p.get("sourceBid").getAsString() + ">" + p.get("targetBid").getAsString() + "@" + p.get("scene").getAsString();
    }

    private synchronized Object authCheck(StubServer.Request r) {
        JsonObject seed = data.getAsJsonObject("assetAuth");
        JsonObject content = new JsonObject();
        for (String k : new String[]{"title", "subTitle", "desc", "okBntText", "cancelBntText", "disagreeDesc"}) {
            content.add(k, seed.get(k));
        }
        content.add("agreementItems", seed.get("agreementItems"));
        JsonObject result = new JsonObject();
        for (String k : new String[]{"mode", "scene", "sourceBid", "targetBid", "agreementVersion"}) {
            result.add(k, r.params.containsKey(k) ? new com.google.gson.JsonPrimitive(r.params.get(k)) : seed.get(k));
        }
        result.add("agreementContent", content);
        JsonObject d = new JsonObject();
        d.addProperty("isShowAuthDialog", authorized.contains(authKey(result)) ? 0 : 1);
        d.add("agreementResult", result);
        JsonObject o = answer(0, null);
        o.add("data", d);
        return o;
    }

    private synchronized Object authorize(StubServer.Request r) {
        JsonObject req = r.body != null && r.body.startsWith("{") ? JsonParser.parseString(r.body).getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            req.addProperty(e.getKey(), e.getValue());
        }
        boolean ok = req.has("sourceBid") && req.has("targetBid") && req.has("scene");
        if (ok) {
            authorized.add(authKey(req));
        }
        JsonObject d = new JsonObject();
        d.addProperty("success", ok);
        JsonObject o = answer(0, null);
        o.add("data", d);
        return o;
    }

    /** The latest login of the token's account (of anyone when no token is sent); {} before any login. */
    private synchronized Object latestLogin(StubServer.Request r) {
        JsonObject a = sessions.get(r.params.getOrDefault("token", ""));
        JsonObject login = a != null ? lastLogin.get(a.get("uid").getAsLong()) : latest;
        JsonObject o = answer(0, null);
        o.add("data", login != null ? login : new JsonObject());
        return o;
    }

    /** The bind status of the token's account: its phone, real name and cards. */
    private synchronized JsonObject userStatus(String token) {
        JsonObject a = token == null ? null : sessions.get(token);
        if (a == null) {
            return answer(5004, "登录已失效，请重新登录");
        }
        JsonObject d = new JsonObject();
        d.add("uid", a.get("uid"));
        d.add("mobNum", a.get("mobNum"));
        for (String k : new String[]{"realNameStatus", "bindCardStatus", "bankDepositoryStatus"}) {
            d.addProperty(k, a.has(k) ? a.get(k).getAsInt() : 0);
        }
        JsonObject o = answer(0, null);
        o.add("data", d);
        return o;
    }

    private synchronized Object feedback(StubServer.Request r) {
        String contact = r.params.getOrDefault("contact", "").trim();
        String content = r.params.getOrDefault("content", "").trim();
        if (content.isEmpty() || !contact.matches("[\\w.-]+@[\\w-]+(\\.[\\w-]+)+")) {
            return answer(1, "请填写联系邮箱和反馈内容");
        }
        JsonObject item = new JsonObject();
        item.addProperty("contact", contact);
        item.addProperty("content", content);
        feedback.add(item);
        JsonObject d = new JsonObject();
        d.addProperty("desc", "感谢您的反馈（第" + feedback.size() + "条）");
        JsonObject o = answer(0, null);
        o.add("data", d);
        return o;
    }
}
