package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The login SDK's session endpoints (form posts on FinanceUtils.baseUrl, answers {"code":0,...}
 * or an error code with "error"): agreements, token login, logout, the signed-in user's info,
 * nickname and avatar, partner activation. The user is the one whose session a token is, sent as
 * the token parameter or the X-Access-Token header; accounts and sessions are AccountRoutes'
 * (its logins and registrations make them), and a logged-out token is refused with 5004.
 */
public final class LoginSessionRoutes implements StubServer.Routes {
    private JsonObject data;

    @Override
    public void install(StubServer server) {
        data = StubServer.load("login_session.json");
        server.route("/register/agreements", (s, r) -> agreements());
        server.route("/register/agreement", (s, r) -> ok(data.getAsJsonObject("registerAgreement")));
        // a live session; the app's login (AccountRoutes) refuses the others
        server.route("/login_api/token_login", (s, r) -> user(r.params.get("token")) != null
                ? tokenLogin(r.params.get("token")) : null);
        server.context("/logout/out", ex -> send(ex, logout(token(ex, null))));
        server.context("/list_info_h5", ex -> send(ex, listInfo(token(ex, null))));
        server.context("/list_info_h5/saveOrUpdateNickname", ex -> {
            Map<String, String> form = new HashMap<>();
            String t = token(ex, form);
            send(ex, saveNickname(t, form.get("nickname")));
        });
        server.context("/avatar/path", ex -> send(ex, avatar(token(ex, null))));
        server.route("/login_api/sms/account/check", (s, r) -> partnerCheck(r.params.get("tips"), r.params.get("idNo")));
    }

    private static JsonObject answer(int code, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (error != null) {
            o.addProperty("error", error);
        }
        return o;
    }

    private static JsonObject ok(JsonObject payload) {
        JsonObject o = answer(0, null);
        o.add("data", payload);
        return o;
    }

    private JsonObject agreements() {
        JsonObject d = new JsonObject();
        d.add("agreements", data.get("agreements"));
        d.add("focus", data.get("focus"));
        d.add("loginMax", data.get("loginMax"));
        d.add("registerMax", data.get("registerMax"));
        return ok(d);
    }

    /** The account of a live session's token, or null. */
    private synchronized JsonObject user(String token) {
        return token == null ? null : AccountRoutes.sessions.get(token);
    }

    private JsonObject userData(JsonObject a) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"uid", "account", "mobNum", "nickName", "email"}) {
            u.add(k, a.get(k));
        }
        u.addProperty("userId", "u" + a.get("uid").getAsLong());
        u.addProperty("activateSMS", true);
        u.addProperty("activateEmail", a.get("email").getAsString().length() > 0);
        return u;
    }

    private synchronized Object tokenLogin(String token) {
        JsonObject a = user(token);
        if (a == null) {
            return answer(5004, "登录已失效，请重新登录");
        }
        JsonObject u = userData(a);
        u.addProperty("token", token);
        u.addProperty("refreshToken", "rt-" + a.get("uid").getAsLong());
        // The login SDK reads the account from "data", the app's account switch from "users".
        JsonObject o = ok(u);
        com.google.gson.JsonArray users = new com.google.gson.JsonArray();
        users.add(u);
        o.add("users", users);
        return o;
    }

    private synchronized Object logout(String token) {
        if (token != null) {
            AccountRoutes.sessions.remove(token);
        }
        return answer(0, null);
    }

    private synchronized Object listInfo(String token) {
        JsonObject a = user(token);
        return a == null ? answer(5004, "登录已失效，请重新登录") : ok(userData(a));
    }

    private synchronized Object saveNickname(String token, String nickname) {
        JsonObject a = user(token);
        if (a == null) {
            return answer(5004, "登录已失效，请重新登录");
        }
        if (nickname == null || nickname.trim().isEmpty() || nickname.length() > 20) {
            return answer(4006, "昵称须为1-20个字符");
        }
        a.addProperty("nickName", nickname.trim());
        JsonObject u = userData(a);
        u.addProperty("nickname", nickname.trim());
        return ok(u);
    }

    /**
     * Partner activation: the tips a partner hands over names an account waiting for it
     * (partnerActivations in the seed); with that account's ID number it logs the account in.
     */
    private synchronized Object partnerCheck(String tips, String idNo) {
        JsonObject pending = data.getAsJsonObject("partnerActivations");
        if (tips == null || !pending.has(tips)) {
            return answer(5005, "激活信息已失效");
        }
        JsonObject p = pending.getAsJsonObject(tips);
        if (idNo == null || !p.get("idNo").getAsString().equalsIgnoreCase(idNo.trim())) {
            return answer(2002, "身份证号与账户不符");
        }
        JsonObject a = AccountRoutes.byMob.get(p.get("mobNum").getAsString());
        JsonObject u = userData(a);
        u.addProperty("token", "tk-" + a.get("uid").getAsLong() + "-" + Long.toHexString(System.nanoTime()));
        AccountRoutes.sessions.put(u.get("token").getAsString(), a);
        u.addProperty("refreshToken", "rt-" + a.get("uid").getAsLong());
        return ok(u);
    }

    private synchronized Object avatar(String token) {
        JsonObject a = user(token);
        if (a == null) {
            return answer(5004, "登录已失效，请重新登录");
        }
        JsonObject d = new JsonObject();
        JsonElement url = data.getAsJsonObject("avatars").get(a.get("uid").getAsString());
        d.addProperty("avatar", url == null ? "" : url.getAsString());
        d.addProperty("originAvatar", url == null ? "" : url.getAsString());
        d.addProperty("avatarAudit", false);
        return ok(d);
    }

    /** The request's token (X-Access-Token header, else the token parameter); form gets the parameters. */
    private static String token(HttpExchange ex, Map<String, String> form) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        Map<String, String> params = form != null ? form : new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String s : new String[]{query, buf.toString("UTF-8")}) {
            if (s == null || s.isEmpty()) {
                continue;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        String header = ex.getRequestHeaders().getFirst("X-Access-Token");
        return header != null ? header : params.get("token");
    }

    private static void send(HttpExchange ex, Object result) throws IOException {
        byte[] bytes = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
