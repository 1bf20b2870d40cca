package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import org.msgpack.MessagePack;
import org.msgpack.packer.BufferPacker;
import org.msgpack.type.MapValue;
import org.msgpack.type.Value;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the fund SDK's RPC services (com.lanrovan.idl). A call is
 * POST {host}/r/{app}/{domain}/{method}; its body is the msgpack array of the arguments (a model
 * is a map from field id to value), the "sign" header is MD5(path from "/r/" + body) in hex, and
 * "dt: p" says msgpack. The answer is one msgpack value (with "dt: p"); a failure is an HTTP error
 * with a packed ResultError {1: code, 2: msg}. Data lives in memory, seeded from rpc.json;
 * fund accounts and source tokens (upUserSourceToken, by source system) are kept per user: the
 * account server's user whose live session issued the X-ACCESS-TOKEN, else the token itself. Also
 * the service window's lists (JSON, /basic-biz/...).
 */
public final class RpcRoutes implements StubServer.Routes {

    /** Field order (= field id - 1) of each packed model, mirroring com.lanrovan.finance.*.models. */
    static final Map<String, String[]> FIELDS = new LinkedHashMap<>();
    /** The model of nested objects / list elements, by field name. */
    static final Map<String, String> NESTED = new LinkedHashMap<>();

    static {
        FIELDS.put("WcbSwitchModel", new String[]{"reserveProductUrl", "reserveProductSwitch", "fundAipUrl"});
        FIELDS.put("WcbTypeTab", new String[]{"tabId", "typeProducts"});
        FIELDS.put("TypeProduct", new String[]{"typeId", "typeName", "typeTags", "appP2pProductList", "appFundList"});
        FIELDS.put("AppFund", new String[]{"code", "name", "percentServenDay", "incomeTenKWithHorizon",
                "buyQuantityWithHorizon", "avgYear", "increaseRate", "detailUrl", "tags"});
        FIELDS.put("AppP2pProduct", new String[]{"code", "name", "minimumRate", "investMentWithHorizon",
                "buyQuantityWithHorizon", "amountPercent", "saleState", "showStep", "beginSaleTime", "nowTime",
                "detailUrl", "tag"});
        FIELDS.put("ProductTag", new String[]{"tagName"});
        FIELDS.put("WacbaoTopPro", new String[]{"name", "fundTags", "safeDesc", "tradeType", "tradeCode", "saleState",
                "detailUrl"});
        FIELDS.put("UserPositions", new String[]{"totalAsset", "totalIncome", "amountBalance", "dataStatus",
                "syncStatus", "exceptionTips", "tips", "oldMd5", "shengxibaoBalance", "huoqibaoBalance", "typePositions"});
        FIELDS.put("ShengxibaoBalance", new String[]{"show", "yestardayIncome", "amountBalance"});
        FIELDS.put("HuoqibaoBalance", new String[]{"show", "expectYearRate", "yesterdayIncome", "amountBalance"});
        FIELDS.put("TypePosition", new String[]{"typeName", "positions"});
        FIELDS.put("Position", new String[]{"productName", "proInfoDesc", "proInfoValue", "proInfoColor", "marketValue",
                "incomeDesc", "incomeValue", "incomeColor", "tags", "typeId", "productCode", "detailUrl"});
        FIELDS.put("TradesListInfo", new String[]{"hasNextPage", "positionTrades"});
        FIELDS.put("PositionTrade", new String[]{"title", "trades"});
        FIELDS.put("TradeItem", new String[]{"productName", "amountValue", "operationDesc", "operationStatus", "color", "icon"});
        FIELDS.put("UserAccountModel", new String[]{"verify", "bind", "realName", "idNo", "mobile", "email",
                "mobileVerify", "emailVerify", "checkCode"});
        FIELDS.put("ResultError", new String[]{"code", "msg"});
        FIELDS.put("RedDotResult", new String[]{});
        FIELDS.put("UserToken", new String[]{"token"});
        FIELDS.put("UserSourceTokenModel", new String[]{"sourceSystem", "sourceAccount", "token", "refreshToken"});

        NESTED.put("typeProducts", "TypeProduct");
        NESTED.put("typeTags", "ProductTag");
        NESTED.put("tags", "ProductTag");
        NESTED.put("tag", "ProductTag");
        NESTED.put("fundTags", "ProductTag");
        NESTED.put("appFundList", "AppFund");
        NESTED.put("appP2pProductList", "AppP2pProduct");
        NESTED.put("shengxibaoBalance", "ShengxibaoBalance");
        NESTED.put("huoqibaoBalance", "HuoqibaoBalance");
        NESTED.put("typePositions", "TypePosition");
        NESTED.put("positions", "Position");
        NESTED.put("positionTrades", "PositionTrade");
        NESTED.put("trades", "TradeItem");
    }

    private final MessagePack msgpack = new MessagePack();
    private JsonObject seed;
    /** Per user (see user): the account bound with bindUserAccount. */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** Per user and source system ("user/sourceSystem"): the model stored with upUserSourceToken. */
    private final Map<String, JsonObject> sourceTokens = new LinkedHashMap<>();
    /** Verification codes sent per phone number (sendCheckCode), checked by bindUserAccount. */
    private final Map<String, String> codes = new LinkedHashMap<>();
    private int nextCode = 123456;

    @Override
    public void install(StubServer server) {
        seed = StubServer.load("rpc.json");
        server.context("/r/", this::handleRpc);
        server.route("/basic-biz/treasures/list", (srv, req) -> serviceWindow("treasures", req));
        server.route("/basic-biz/banners/list", (srv, req) -> serviceWindow("banners", req));
    }

    /**
     * The service window (treasuresdk): the entries of one kind changed after the lastModTime the
     * client sends (all of them without it; banners also filtered by type), and the newest change
     * time as the new lastModTime.
     */
    private synchronized JsonObject serviceWindow(String kind, StubServer.Request req) {
        long since = parseLong(req.params.get("lastModTime"));
        String type = req.params.get("type");
        JsonArray items = new JsonArray();
        long newest = since;
        for (JsonElement e : seed.getAsJsonObject("serviceWindow").getAsJsonArray(kind)) {
            JsonObject item = e.getAsJsonObject();
            long modTime = item.get("modTime").getAsLong();
            if (modTime <= since || (type != null && item.has("type") && !type.equals(item.get("type").getAsString()))) {
                continue;
            }
            newest = Math.max(newest, modTime);
            JsonObject copy = item.deepCopy();
            copy.remove("modTime");
            items.add(copy);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("lastModTime", newest);
        answer.add(kind, items);
        return answer;
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A failed call: its HTTP status and the packed ResultError. */
    static final class RpcError extends Exception {
        final int status;
        final String code;

        RpcError(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private void handleRpc(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        BufferPacker out = msgpack.createBufferPacker();
        int status = 200;
        try {
            String[] parts = path.substring("/r/".length()).split("/");
            if (parts.length != 3) {
                throw new RpcError(404, "404", "no such service: " + path);
            }
            if (body.length > 0 && !md5Hex(path, body).equals(exchange.getRequestHeaders().getFirst("sign"))) {
                throw new RpcError(400, "400", "签名错误");
            }
            Value[] args = body.length == 0 ? new Value[0] : msgpack.read(body).asArrayValue().getElementArray();
            String token = exchange.getRequestHeaders().getFirst("X-ACCESS-TOKEN");
            answer(out, parts[0] + "/" + parts[1] + "/" + parts[2], args, token);
        } catch (RpcError e) {
            status = e.status;
            out = msgpack.createBufferPacker();
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("msg", e.getMessage());
            pack(out, err, "ResultError");
        }
        byte[] bytes = out.toByteArray();
        exchange.getResponseHeaders().add("dt", "p");
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private synchronized void answer(BufferPacker out, String call, Value[] args, String token)
            throws IOException, RpcError {
        switch (call) {
            case "finance/WcbSwitchI/findSwitch":
                pack(out, seed.getAsJsonObject("switch"), "WcbSwitchModel");
                return;
            case "finance/ProductListI/productByTab": {
                int tabId = intArg(args, 0);
                for (JsonElement tab : seed.getAsJsonArray("tabs")) {
                    if (tab.getAsJsonObject().get("tabId").getAsInt() == tabId) {
                        pack(out, tab.getAsJsonObject(), "WcbTypeTab");
                        return;
                    }
                }
                throw new RpcError(404, "2001", "没有该分类: " + tabId);
            }
            case "finance/WacbaoTopProI/wacbaoTopProList":
                pack(out, seed.getAsJsonArray("topProducts"), "WacbaoTopPro");
                return;
            case "finance/UserPositionI/positionList":
            case "finance/UserPositionI/positionSync": {
                // dataStatus tells the client whether the positions changed since the md5 it sent.
                JsonObject positions = seed.getAsJsonObject("positions").deepCopy();
                String md5 = md5Hex(positions.toString(), new byte[0]);
                String old = args.length > 0 && !args[0].isNilValue() ? args[0].asRawValue().getString() : null;
                positions.addProperty("oldMd5", md5);
                positions.addProperty("dataStatus", !md5.equals(old));
                pack(out, positions, "UserPositions");
                return;
            }
            case "finance/UserPositionI/tradesList": {
                // The argument is the page, 1 first.
                int page = Math.max(1, intArg(args, 0));
                int size = seed.get("tradesPageSize").getAsInt();
                JsonArray all = seed.getAsJsonArray("trades");
                JsonArray pageItems = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    pageItems.add(all.get(i));
                }
                JsonObject info = new JsonObject();
                info.addProperty("hasNextPage", page * size < all.size());
                info.add("positionTrades", pageItems);
                pack(out, info, "TradesListInfo");
                return;
            }
            case "finance/CheckCodeI/sendCheckCode": {
                String phone = args.length > 0 && !args[0].isNilValue() ? args[0].asRawValue().getString() : "";
                if (!phone.matches("1\\d{10}")) {
                    throw new RpcError(400, "1001", "手机号格式不正确");
                }
                codes.put(phone, String.valueOf(nextCode++));
                AccountRoutes.INBOX.put(phone, codes.get(phone));
                out.write(true);
                return;
            }
            case "finance/UserAccountI/bindUserAccount": {
                requireToken(token);
                JsonObject account = unpack(args[0], "UserAccountModel");
                String mobile = account.has("mobile") ? account.get("mobile").getAsString() : null;
                String code = account.has("checkCode") ? account.get("checkCode").getAsString() : null;
                if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
                    throw new RpcError(400, "1002", "验证码错误");
                }
                codes.remove(mobile);
                account.remove("checkCode");
                account.addProperty("bind", true);
                account.addProperty("mobileVerify", 1);
                account.addProperty("verify", account.has("realName") && account.has("idNo") ? 1 : 0);
                accounts.put(user(token), account);
                out.write(true);
                return;
            }
            case "finance/UserAccountI/queryUserAccount": {
                requireToken(token);
                JsonObject account = accounts.get(user(token));
                if (account == null) {
                    account = new JsonObject();
                    account.addProperty("bind", false);
                    account.addProperty("verify", 0);
                }
                pack(out, account, "UserAccountModel");
                return;
            }
            case "finance/RedDotI/queryRedDot":
                // The user's red dots: RedDotResult has no fields, so each user's answer is empty.
                requireToken(token);
                pack(out, new JsonObject(), "RedDotResult");
                return;
            case "finance/TokenRefreshI/refreshToken": {
                // The session's token while the session that issued it is live.
                if (token == null || !AccountRoutes.sessions.containsKey(token)) {
                    throw new RpcError(401, "401", "请先登录");
                }
                JsonObject userToken = new JsonObject();
                userToken.addProperty("token", token);
                pack(out, userToken, "UserToken");
                return;
            }
            case "finance/UserSourceTokenI/upUserSourceToken": {
                requireToken(token);
                JsonObject sourceToken = unpack(args[0], "UserSourceTokenModel");
                sourceTokens.put(user(token) + "/" + sourceToken.get("sourceSystem"), sourceToken);
                out.write(true);
                return;
            }
            case "finance/UserSourceTokenI/queryUserSourceToken":
                // The argument is the source type; nil (the client's null model) when none is stored.
                requireToken(token);
                pack(out, sourceTokens.get(user(token) + "/" + intArg(args, 0)), "UserSourceTokenModel");
                return;
            default:
                throw new RpcError(404, "404", "no such method: " + call);
        }
    }

    private static void requireToken(String token) throws RpcError {
        if (token == null || token.isEmpty()) {
            throw new RpcError(401, "401", "请先登录");
        }
    }

    /** The user a token names: the account server's uid while its session is live, else the token. */
    private static String user(String token) {
        JsonObject account = AccountRoutes.sessions.get(token);
        return account != null ? "uid:" + account.get("uid").getAsString() : token;
    }

    private static int intArg(Value[] args, int i) {
        return args.length > i && !args[i].isNilValue() ? args[i].asIntegerValue().getInt() : 0;
    }

    private static Map<Integer, Value> fields(Value v) {
        Map<Integer, Value> map = new LinkedHashMap<>();
        if (v.isMapValue()) {
            MapValue m = v.asMapValue();
            for (Map.Entry<Value, Value> e : m.entrySet()) {
                map.put(e.getKey().asIntegerValue().getInt(), e.getValue());
            }
        }
        return map;
    }

    /** A packed model as JSON, by field name (nil and unknown fields left out). */
    private static JsonObject unpack(Value value, String model) {
        JsonObject obj = new JsonObject();
        String[] names = FIELDS.get(model);
        for (Map.Entry<Integer, Value> e : fields(value).entrySet()) {
            Value v = e.getValue();
            if (v.isNilValue() || e.getKey() < 1 || e.getKey() > names.length) {
                continue;
            }
            obj.add(names[e.getKey() - 1], v.isRawValue() ? new JsonPrimitive(v.asRawValue().getString())
                    : v.isBooleanValue() ? new JsonPrimitive(v.asBooleanValue().getBoolean())
                    : new JsonPrimitive(v.asIntegerValue().getLong()));
        }
        return obj;
    }

    /** Packs a JSON value as the idl client reads it: a model as {field id: value}, lists as arrays. */
    private void pack(BufferPacker out, JsonElement value, String model) throws IOException {
        if (value == null || value.isJsonNull()) {
            out.writeNil();
        } else if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            out.writeArrayBegin(array.size());
            for (JsonElement e : array) {
                pack(out, e, model);
            }
            out.writeArrayEnd();
        } else if (value.isJsonObject()) {
            JsonObject obj = value.getAsJsonObject();
            String[] names = FIELDS.get(model);
            int n = 0;
            for (String name : names) {
                if (obj.has(name)) {
                    n++;
                }
            }
            out.writeMapBegin(n);
            for (int i = 0; i < names.length; i++) {
                if (obj.has(names[i])) {
                    out.write(i + 1);
                    pack(out, obj.get(names[i]), NESTED.get(names[i]));
                }
            }
            out.writeMapEnd();
        } else {
            JsonPrimitive p = value.getAsJsonPrimitive();
            if (p.isBoolean()) {
                out.write(p.getAsBoolean());
            } else if (p.isNumber()) {
                out.write(p.getAsLong());
            } else {
                out.write(p.getAsString());
            }
        }
    }

    static String md5Hex(String path, byte[] body) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(path.getBytes(StandardCharsets.UTF_8));
            md.update(body);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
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
}
