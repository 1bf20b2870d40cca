package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import org.msgpack.MessagePack;
import org.msgpack.packer.BufferPacker;
import org.msgpack.type.ArrayValue;
import org.msgpack.type.Value;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the card guard SDK. Its client (CgRemoteClient) speaks
 * msgpack: each request and answer is one array of the bean's fields in declaration order (the
 * orders are listed in FIELDS). The user is the X-UID header. Data lives in memory per user,
 * seeded from card_guard.json.
 *
 * <p>The msgpack paths (and check_account, which needs the X-UID header) are raw contexts
 * (StubServer.context); check_result goes through route().
 */
public final class CardGuardRoutes implements StubServer.Routes {

    /** Field order of each packed bean (mirrors com.lanrovan.creditguard.protocol.*). */
    static final Map<String, String[]> FIELDS = new LinkedHashMap<>();

    static {
        FIELDS.put("status", new String[]{"responseCode", "responseInfo"});
        FIELDS.put("finance", new String[]{"balance", "accumulatedIncome", "annualizedReturn", "buyOnWayAmt"});
        FIELDS.put("detail", new String[]{"eventId", "eventName", "status", "statusMsg", "predictMoney",
                "repayedMoney", "nextStatusTime", "accId", "bankid", "cardName", "tailNum"});
        FIELDS.put("toBeAdded", new String[]{"id", "type", "accId", "bankId", "name", "cardName", "tailNum",
                "cardOwner", "predictDate", "status", "checkMode"});
        FIELDS.put("trade", new String[]{"assetType", "assetStatus", "desc", "tradeMoney", "tradeTime"});
        FIELDS.put("nbkBank", new String[]{"bankId", "bankName", "orderNo"});
        FIELDS.put("entry", new String[]{"nbkBank", "entryName", "errMsg", "hasPwd", "importedStatus",
                "importedTime", "importingTid", "isDeleted", "mId", "nbkInputType", "realNameAuthentication"});
        FIELDS.put("depositBank", new String[]{"bankId", "bankName"});
        FIELDS.put("autoInsert", new String[]{"accId", "bankId", "cardNum", "availableDate", "cvv2", "mobile",
                "province", "city", "baoling"});
        FIELDS.put("manualInsert", new String[]{"typeName", "repayDate", "repayMoney", "bankId", "cardNum",
                "province", "city", "baoling"});
        FIELDS.put("delete", new String[]{"baoling", "eventId"});
        FIELDS.put("accId", new String[]{"accId"});
        FIELDS.put("setMinrepay", new String[]{"minrepayset"});
        FIELDS.put("since", new String[]{"lastUpdateTime"});
    }

    private final MessagePack msgpack = new MessagePack();
    private JsonObject seed;
    /** Per-user state, created from the seed (or empty) on the user's first request. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private long nextEventId = 100;

    @Override
    public void install(StubServer server) {
        seed = StubServer.load("card_guard.json");
        server.route("/finance/bodyguard/check_result.htm", (srv, req) -> checkResult(req.params.get("pid")));
        server.context("/creditguard/", this::handleMsgPack);
        server.context("/finance/bodyguard/check_account.htm", this::handleCheckAccount);
    }


    // ---- msgpack endpoints ----

    private void handleMsgPack(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String uid = exchange.getRequestHeaders().getFirst("X-UID");
        String path = exchange.getRequestURI().getPath().substring("/creditguard".length());
        Object answer;
        try {
            Map<String, Object> request = body.length == 0 ? new LinkedHashMap<>() : unpack(body, requestKind(path));
            answer = uid == null ? result(401, "未登录") : answer(path, uid, request);
        } catch (IOException | RuntimeException e) {
            answer = result(400, "bad request: " + e.getMessage());
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferPacker packer = msgpack.createBufferPacker();
        pack(packer, answer);
        send(exchange, 200, "application/x-msgpack", packer.toByteArray());
    }

    private static String requestKind(String path) {
        switch (path) {
            case "/addcreditguardauto":
                return "autoInsert";
            case "/addcreditguardmanual":
                return "manualInsert";
            case "/deletecreditguard":
                return "delete";
            case "/getAccountReferEntry":
                return "accId";
            case "/setminrepay":
                return "setMinrepay";
            default:
                return "since";
        }
    }

    /** The answer as a packed list, or null for an unknown path. */
    private synchronized List<Object> answer(String path, String uid, Map<String, Object> req) {
        JsonObject user = user(uid);
        long now = System.currentTimeMillis() / 1000;
        switch (path) {
            case "/wmps":
                return result(ok(), row("finance", user.getAsJsonObject("finance")), now);
            case "/creditguardDetail":
                return result(ok(), rows("detail", user.getAsJsonArray("details")), now);
            case "/sourceList":
                return result(ok(), rows("toBeAdded", user.getAsJsonArray("toBeAdded")), now);
            case "/tradedetail":
                return result(ok(), rows("trade", user.getAsJsonArray("trades")), now);
            case "/getGuardAccIds": {
                List<Object> ids = new ArrayList<>();
                for (JsonElement d : user.getAsJsonArray("details")) {
                    JsonElement accId = d.getAsJsonObject().get("accId");
                    if (accId != null && !accId.isJsonNull()) {
                        ids.add(accId.getAsLong());
                    }
                }
                return result(ok(), ids, now);
            }
            case "/supportBanks":
                return result(ok(), rows("nbkBank", seed.getAsJsonArray("supportBanks")), now);
            case "/depostBankList":
                return result(ok(), rows("depositBank", seed.getAsJsonArray("depositBanks")), now);
            case "/issetminrepay":
                return result(ok(), user.get("minrepay").getAsBoolean());
            case "/setminrepay":
                user.addProperty("minrepay", num(req.get("minrepayset")) == 1);
                return result(ok(), true);
            case "/getAccountReferEntry": {
                JsonObject entry = seed.getAsJsonObject("entries").getAsJsonObject(String.valueOf(num(req.get("accId"))));
                return entry == null ? result(status(404, "没有关联的账单流水"), null) : result(ok(), row("entry", entry));
            }
            case "/deletecreditguard":
                return delete(uid, user, req);
            case "/addcreditguardauto":
                return addAuto(uid, user, req);
            case "/addcreditguardmanual":
                return addManual(uid, user, req);
            default:
                return null;
        }
    }

    private List<Object> delete(String uid, JsonObject user, Map<String, Object> req) {
        if (!passwordMatches(uid, user, (String) req.get("baoling"))) {
            return result(status(403, "保护密码错误"), false);
        }
        JsonArray details = user.getAsJsonArray("details");
        for (int i = 0; i < details.size(); i++) {
            JsonObject d = details.get(i).getAsJsonObject();
            if (d.get("eventId").getAsLong() == num(req.get("eventId"))) {
                details.remove(i);
                markToBeAdded(user, d.get("accId"), 0);
                return result(ok(), true);
            }
        }
        return result(status(404, "没有这笔还款"), false);
    }

    private List<Object> addAuto(String uid, JsonObject user, Map<String, Object> req) {
        if (!passwordMatches(uid, user, (String) req.get("baoling"))) {
            return result(status(403, "保护密码错误"), false, null);
        }
        Object accId = req.get("accId");
        for (JsonElement e : user.getAsJsonArray("toBeAdded")) {
            JsonObject t = e.getAsJsonObject();
            if (accId != null && !t.get("accId").isJsonNull() && t.get("accId").getAsLong() == num(accId)) {
                if (t.get("status").getAsInt() != 0) {
                    return result(status(409, "已开通"), false, null);
                }
                t.addProperty("status", 1);
                JsonObject d = new JsonObject();
                d.addProperty("eventId", nextEventId++);
                d.addProperty("eventName", t.get("cardName").getAsString() + t.get("name").getAsString());
                d.addProperty("status", 0);
                d.add("predictMoney", JsonNull.INSTANCE);
                d.add("repayedMoney", JsonNull.INSTANCE);
                d.add("nextStatusTime", t.get("predictDate"));
                d.add("accId", t.get("accId"));
                d.add("bankid", t.get("bankId"));
                d.add("cardName", t.get("cardName"));
                d.add("tailNum", t.get("tailNum"));
                user.getAsJsonArray("details").add(d);
                return result(ok(), true, "开通成功，出账单后自动还款");
            }
        }
        return result(status(404, "没有这张卡"), false, null);
    }

    private List<Object> addManual(String uid, JsonObject user, Map<String, Object> req) {
        if (!passwordMatches(uid, user, (String) req.get("baoling"))) {
            return result(status(403, "保护密码错误"), false, null);
        }
        String cardNum = String.valueOf(req.get("cardNum"));
        long money = num(req.get("repayMoney"));
        String bankName = "";
        for (JsonElement b : seed.getAsJsonArray("depositBanks")) {
            if (b.getAsJsonObject().get("bankId").getAsLong() == num(req.get("bankId"))) {
                bankName = b.getAsJsonObject().get("bankName").getAsString();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("eventId", nextEventId++);
        d.addProperty("eventName", String.valueOf(req.get("typeName")));
        // Large repayments wait for an audit (status 10) before they are guarded.
        d.addProperty("status", money > 5000000 ? 10 : 0);
        d.addProperty("predictMoney", money);
        d.addProperty("repayedMoney", 0);
        d.add("nextStatusTime", JsonNull.INSTANCE);
        d.add("accId", JsonNull.INSTANCE);
        d.addProperty("bankid", num(req.get("bankId")));
        d.addProperty("cardName", bankName);
        d.addProperty("tailNum", cardNum.length() > 4 ? cardNum.substring(cardNum.length() - 4) : cardNum);
        user.getAsJsonArray("details").add(d);
        return result(ok(), true, "");
    }

    private static void markToBeAdded(JsonObject user, JsonElement accId, int status) {
        if (accId == null || accId.isJsonNull()) {
            return;
        }
        for (JsonElement e : user.getAsJsonArray("toBeAdded")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("accId").isJsonNull() && t.get("accId").getAsLong() == accId.getAsLong()) {
                t.addProperty("status", status);
            }
        }
    }

    /** The SDK sends the guard password plain, or (when adding a card) as sha512("uid_password"). */
    private static boolean passwordMatches(String uid, JsonObject user, String baoling) {
        String plain = user.get("guardPassword").getAsString();
        return baoling != null && (baoling.equals(plain) || baoling.equals(sha512Hex(uid + "_" + plain)));
    }

    // ---- JSON endpoints ----

    private void handleCheckAccount(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        String uid = exchange.getRequestHeaders().getFirst("X-UID");
        JsonObject answer = new JsonObject();
        if (uid == null) {
            answer.addProperty("success", false);
            answer.addProperty("msg", "未登录");
        } else {
            synchronized (this) {
                answer.addProperty("success", true);
                answer.addProperty("isOpenAcco", user(uid).get("hasOpenAccount").getAsBoolean());
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** payStatus of a payment: 0 pending, 1 paid, 2 failed. */
    private synchronized Object checkResult(String pid) {
        Map<String, Object> answer = new LinkedHashMap<>();
        JsonElement status = pid == null ? null : seed.getAsJsonObject("payments").get(pid);
        if (status == null) {
            answer.put("success", false);
            answer.put("msg", "没有这笔充值");
        } else {
            answer.put("success", true);
            answer.put("payStatus", status.getAsInt());
        }
        return answer;
    }

    // ---- data ----

    private JsonObject user(String uid) {
        JsonObject user = users.get(uid);
        if (user == null) {
            JsonObject seeded = seed.getAsJsonObject("users").getAsJsonObject(uid);
            if (seeded != null) {
                user = seeded.deepCopy();
            } else {
                user = new JsonObject();
                user.addProperty("guardPassword", "");
                user.addProperty("hasOpenAccount", false);
                user.addProperty("minrepay", false);
                JsonObject finance = new JsonObject();
                for (String f : FIELDS.get("finance")) {
                    finance.addProperty(f, 0);
                }
                user.add("finance", finance);
                user.add("details", new JsonArray());
                user.add("toBeAdded", new JsonArray());
                user.add("trades", new JsonArray());
            }
            users.put(uid, user);
        }
        return user;
    }

    private static List<Object> ok() {
        return status(200, "");
    }

    private static List<Object> status(int code, String info) {
        List<Object> status = new ArrayList<>();
        status.add(code);
        status.add(info);
        return status;
    }

    private static List<Object> result(int code, String info) {
        List<Object> result = new ArrayList<>();
        result.add(status(code, info));
        return result;
    }

    private static List<Object> result(Object... fields) {
        List<Object> result = new ArrayList<>();
        for (Object f : fields) {
            result.add(f);
        }
        return result;
    }

    private static List<Object> rows(String kind, JsonArray array) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : array) {
            rows.add(row(kind, e.getAsJsonObject()));
        }
        return rows;
    }

    private static List<Object> row(String kind, JsonObject object) {
        List<Object> row = new ArrayList<>();
        for (String field : FIELDS.get(kind)) {
            JsonElement v = object.get(field);
            if (v != null && v.isJsonObject()) {
                row.add(row(field, v.getAsJsonObject()));
            } else {
                row.add(plain(v));
            }
        }
        return row;
    }

    private static Object plain(JsonElement v) {
        if (v == null || v.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            return p.getAsLong();
        }
        return p.getAsString();
    }

    private static long num(Object o) {
        return o == null ? 0 : ((Number) o).longValue();
    }

    // ---- msgpack ----

    private Map<String, Object> unpack(byte[] body, String kind) throws IOException {
        ArrayValue array = msgpack.read(body).asArrayValue();
        String[] names = FIELDS.get(kind);
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < names.length && i < array.size(); i++) {
            fields.put(names[i], value(array.get(i)));
        }
        return fields;
    }

    private static Object value(Value v) {
        if (v.isNilValue()) {
            return null;
        }
        if (v.isBooleanValue()) {
            return v.asBooleanValue().getBoolean();
        }
        if (v.isIntegerValue()) {
            return v.asIntegerValue().getLong();
        }
        if (v.isRawValue()) {
            return v.asRawValue().getString();
        }
        return v.toString();
    }

    private static void pack(BufferPacker packer, Object o) throws IOException {
        if (o == null) {
            packer.writeNil();
        } else if (o instanceof List) {
            List<?> list = (List<?>) o;
            packer.writeArrayBegin(list.size());
            for (Object item : list) {
                pack(packer, item);
            }
            packer.writeArrayEnd();
        } else if (o instanceof Boolean) {
            packer.write((boolean) (Boolean) o);
        } else if (o instanceof Number) {
            packer.write(((Number) o).longValue());
        } else {
            packer.write(String.valueOf(o));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String sha512Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
