package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.msgpack.MessagePack;
import org.msgpack.packer.BufferPacker;
import org.msgpack.type.Value;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;

/**
 * Endpoints of the bind-accounts SDK, seeded from bind_accounts.json.
 *
 * <p>Its JSON client (BAARemoteClient) posts to /api/*: list_brokers goes through route(). Its
 * MessagePack client (BAAMsgPackRemoteClient) posts one packed array of the request's fields (in
 * index order) and reads one packed array back; those paths are raw contexts (StubServer.context).
 * The user is told by the X-UID and X-ACCESS-TOKEN headers.
 *
 * <p>Net-bank login: the password arrives as md5(certificate) + Base64(RSA(password)) under the
 * certificate served by /download/pubkey; this server keeps the private key (bind_accounts.p12),
 * checks the digest (411 when it is not its certificate), decrypts and compares with the stored
 * net-bank account. Accounts that ask for a captcha get a text captcha on the status poll.
 */
public final class BindAccountsRoutes implements StubServer.Routes {

    private static final String STORE_PASSWORD = "stubstore";

    private final MessagePack msgpack = new MessagePack();
    private final Random random = new Random();
    private JsonObject data;
    private StubServer server;
    private byte[] certificate;
    private String certificateMd5;
    private PrivateKey privateKey;

    /** Login tasks by task id. */
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    /** Imported entries by entry id. */
    private final Map<Long, Entry> entries = new LinkedHashMap<>();
    private long nextEntryId = 9001;
    private long nextTask = 1;

    private static final class Task {
        String id;
        long uid;
        JsonObject bank;
        JsonObject account;
        /** The captcha still to be answered, or null once answered (or when none is asked). */
        String captcha;
        long entryId;
    }

    private static final class Entry {
        long uid;
        int percent;
    }

    @Override
    public void install(StubServer server) {
        this.server = server;
        data = StubServer.load("bind_accounts.json");
        loadKeys();
        server.route("/api/list_brokers", (srv, req) -> listBrokers(req));
        for (String path : new String[]{"/accounts/", "/stock/OperationConfig", "/mob/checkuserbind",
                "/dashboard/history", "/download/pubkey"}) {
            server.context(path, this::handleMsgPack);
        }
        server.context("/static/baa/", this::handleImage);
    }


    private void loadKeys() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/server/bind_accounts.p12")) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, STORE_PASSWORD.toCharArray());
            privateKey = (PrivateKey) store.getKey("baa", STORE_PASSWORD.toCharArray());
            certificate = store.getCertificate("baa").getEncoded();
            certificateMd5 = md5(certificate);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- JSON ----

    /** Brokers changed after the request's lastModifyTime, as BAABaseResult JSON. */
    private synchronized Object listBrokers(StubServer.Request req) {
        long since = 0;
        if (req.body != null && req.body.startsWith("{")) {
            JsonObject body = new Gson().fromJson(req.body, JsonObject.class);
            if (body.has("lastModifyTime")) {
                since = body.get("lastModifyTime").getAsLong();
            }
        }
        JsonArray brokers = new JsonArray();
        long last = since;
        for (JsonElement e : data.getAsJsonArray("brokers")) {
            JsonObject b = e.getAsJsonObject();
            long modified = b.get("modified").getAsLong();
            last = Math.max(last, modified);
            if (modified > since) {
                JsonObject out = new JsonObject();
                out.add("brokerId", b.get("brokerId"));
                out.add("name", b.get("name"));
                out.add("orderNo", b.get("orderNo"));
                out.add("tradeable", b.get("tradeable"));
                out.add("valid", b.get("valid"));
                brokers.add(out);
            }
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("lastModTime", last);
        payload.add("brokers", brokers);
        payload.addProperty("isSupperVirtualBroker", false);
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("error", "");
        result.add("data", payload);
        return result;
    }

    // ---- MessagePack ----

    private void handleMsgPack(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        JsonObject user = user(exchange.getRequestHeaders().getFirst("X-UID"),
                exchange.getRequestHeaders().getFirst("X-ACCESS-TOKEN"));
        if ("/download/pubkey".equals(path)) {
            send(exchange, 200, "application/x-x509-ca-cert", certificate);
            return;
        }
        List<Object> answer;
        try {
            Value[] request = body.length == 0 ? new Value[0] : msgpack.read(body).asArrayValue().getElementArray();
            answer = user == null ? status(401, "请先登录") : answer(path, user, request);
        } catch (IOException | RuntimeException e) {
            answer = status(400, "bad request: " + e.getMessage());
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferPacker packer = msgpack.createBufferPacker();
        pack(packer, answer);
        send(exchange, 200, "application/x-msgpack", packer.toByteArray());
    }

    /** The packed answer (one list per result class, fields in index order), or null for an unknown path. */
    private synchronized List<Object> answer(String path, JsonObject user, Value[] req) throws IOException {
        long uid = user.get("uid").getAsLong();
        switch (path) {
            case "/stock/OperationConfig":
                return operationConfig();
            case "/accounts/bankList":
                return bankList(longAt(req, 0));
            case "/mob/checkuserbind": {
                boolean bound = !user.get("phone").isJsonNull();
                return Arrays.asList(ok(), bound, bound ? mask(user.get("phone").getAsString()) : null);
            }
            case "/dashboard/history":
                return history(uid, longAt(req, 1), longAt(req, 2));
            case "/accounts/login":
                return login(uid, longAt(req, 0), stringAt(req, 2), stringAt(req, 3));
            case "/accounts/loginStatus":
                return loginStatus(uid, stringAt(req, 0));
            case "/accounts/refreshCaptcha":
                return refreshCaptcha(uid, stringAt(req, 0));
            case "/accounts/commitCaptcha":
                return commitCaptcha(uid, stringAt(req, 0), stringAt(req, 1));
            case "/accounts/ImportProgress":
                return importProgress(uid, req.length > 0 ? req[0] : null);
            default:
                return null;
        }
    }

    /** BAAOperationConfigResult: the banners, always whole (the client replaces its cache). */
    private List<Object> operationConfig() {
        List<Object> banners = new ArrayList<>();
        long last = 0;
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(Arrays.asList(server.baseUrl() + b.get("image").getAsString(), b.get("linkUrl").getAsString()));
            last = Math.max(last, b.get("updated").getAsLong());
        }
        return Arrays.asList(ok(), null, null, null, null, null, null, null, null, null, null, banners, last);
    }

    /** BAANbkBankListResult: banks updated after since (the client merges them into its cache). */
    private List<Object> bankList(long since) {
        List<Object> banks = new ArrayList<>();
        long last = since;
        for (JsonElement e : data.getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            long updated = b.get("updated").getAsLong();
            last = Math.max(last, updated);
            if (updated <= since) {
                continue;
            }
            List<Object> types = new ArrayList<>();
            for (JsonElement t : b.getAsJsonArray("loginTypes")) {
                JsonObject lt = t.getAsJsonObject();
                types.add(Arrays.asList(b.get("bankId").getAsLong(), lt.get("type").getAsInt(),
                        lt.get("accHint").getAsString(), lt.get("pwdHint").getAsString(), null,
                        lt.get("isAvailable").getAsBoolean()));
            }
            banks.add(Arrays.asList(b.get("bankId").getAsLong(), b.get("bankName").getAsString(),
                    b.get("phone").getAsString(), b.get("orderNo").getAsInt(), b.get("isAvailable").getAsBoolean(),
                    b.get("hasSmsCaptcha").getAsBoolean(), types));
        }
        return Arrays.asList(ok(), banks, last, null, false);
    }

    /** BAAUserLogonTraceResult: the user's logons after since, newest first, at most count. */
    private List<Object> history(long uid, long since, long count) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("logonRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("uid").getAsLong() == uid && r.get("logonTime").getAsLong() > since) {
                mine.add(r);
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("logonTime").getAsLong(), a.get("logonTime").getAsLong()));
        List<Object> records = new ArrayList<>();
        for (JsonObject r : mine.subList(0, (int) Math.min(mine.size(), count > 0 ? count : mine.size()))) {
            records.add(Arrays.asList(r.get("logonTime").getAsLong(), r.get("name").getAsString(),
                    r.get("bankName").getAsString(), r.get("mId").getAsLong()));
        }
        return Arrays.asList(ok(), records);
    }

    /** BAANbkLoginStatusResult of a new login: 201 with a task id, or 410/411 at once. */
    private List<Object> login(long uid, long bankId, String entryName, String password) {
        JsonObject bank = find(data.getAsJsonArray("banks"), "bankId", bankId);
        if (bank == null || !bank.get("isAvailable").getAsBoolean()) {
            return loginResult(410, "该网银暂停服务！", null, null, null);
        }
        if (password == null || password.length() <= 32 || !password.substring(0, 32).equals(certificateMd5)) {
            return loginResult(411, "安全证书已更新，请重试", null, null, null);
        }
        String plain;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(password.substring(32))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return loginResult(411, "安全证书已更新，请重试", null, null, null);
        }
        JsonObject account = null;
        for (JsonElement e : data.getAsJsonArray("netBankAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("bankId").getAsLong() == bankId && a.get("entryName").getAsString().equals(entryName)) {
                account = a;
            }
        }
        if (account == null || !account.get("password").getAsString().equals(plain)) {
            return loginResult(410, "网银账号或密码错误", null, null, null);
        }
        Task task = new Task();
        task.id = "t" + (nextTask++);
        task.uid = uid;
        task.bank = bank;
        task.account = account;
        task.captcha = account.get("captcha").getAsBoolean() ? newCaptcha() : null;
        tasks.put(task.id, task);
        return loginResult(201, "正在登录网银...", task.id, null, null);
    }

    /** Where the task stands: a captcha to answer, or done (200 with the new entry id). */
    private List<Object> loginStatus(long uid, String taskId) {
        Task task = tasks.get(taskId);
        if (task == null || task.uid != uid) {
            return loginResult(404, "登录任务不存在", taskId, null, null);
        }
        if (task.captcha != null) {
            return loginResult(202, "请输入验证码", taskId, null, verification(task.captcha, null));
        }
        if (task.entryId == 0) {
            task.entryId = nextEntryId++;
            Entry entry = new Entry();
            entry.uid = uid;
            entries.put(task.entryId, entry);
            JsonObject record = new JsonObject();
            record.addProperty("uid", uid);
            record.addProperty("logonTime", System.currentTimeMillis() / 1000);
            record.addProperty("name", task.account.get("entryName").getAsString());
            record.addProperty("bankName", task.bank.get("bankName").getAsString());
            record.addProperty("mId", task.entryId);
            data.getAsJsonArray("logonRecords").add(record);
        }
        return loginResult(200, "登录成功", taskId, task.entryId, null);
    }

    private List<Object> refreshCaptcha(long uid, String taskId) {
        Task task = tasks.get(taskId);
        if (task == null || task.uid != uid || task.captcha == null) {
            return loginResult(404, "登录任务不存在", taskId, null, null);
        }
        task.captcha = newCaptcha();
        return loginResult(202, "请输入验证码", taskId, null, verification(task.captcha, null));
    }

    /** A right answer lets the login go on (201); a wrong one asks again with a new captcha. */
    private List<Object> commitCaptcha(long uid, String taskId, String answer) {
        Task task = tasks.get(taskId);
        if (task == null || task.uid != uid || task.captcha == null) {
            return loginResult(404, "登录任务不存在", taskId, null, null);
        }
        if (task.captcha.equalsIgnoreCase(answer == null ? "" : answer.trim())) {
            task.captcha = null;
            return loginResult(201, "验证通过，正在登录...", taskId, null, null);
        }
        task.captcha = newCaptcha();
        return loginResult(202, "验证码错误，请重新输入", taskId, null, verification(task.captcha, "验证码错误"));
    }

    /** BAANbkImportProgressResult: each asked entry of the user moves on by half (1 = done, 2 = importing). */
    private List<Object> importProgress(long uid, Value ids) {
        List<Object> progresses = new ArrayList<>();
        if (ids != null && ids.isArrayValue()) {
            for (Value v : ids.asArrayValue().getElementArray()) {
                long id = v.asIntegerValue().getLong();
                Entry entry = entries.get(id);
                if (entry == null || entry.uid != uid) {
                    continue;
                }
                entry.percent = Math.min(100, entry.percent + 50);
                boolean done = entry.percent >= 100;
                progresses.add(Arrays.asList(entry.percent, done ? "导入完成" : "正在导入账单...", done ? 1 : 2, id));
            }
        }
        return Arrays.asList(ok(), progresses);
    }

    private List<Object> loginResult(int code, String info, String taskId, Long entryId, List<Object> verification) {
        return Arrays.asList(status(code, info), taskId, entryId, verification);
    }

    /** BAANbkLoginVerification: a text captcha, valid 120 s, refreshable. */
    private static List<Object> verification(String captcha, String hint) {
        return Arrays.asList(hint == null ? "请输入下方验证码" : hint, null, captcha, 120L, true);
    }

    private String newCaptcha() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    private JsonObject user(String uid, String token) {
        if (uid == null || token == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("uid").getAsString().equals(uid) && u.get("token").getAsString().equals(token)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray array, String key, long value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static List<Object> ok() {
        return status(200, "OK");
    }

    private static List<Object> status(int code, String info) {
        return Arrays.asList(code, info);
    }

    private static long longAt(Value[] req, int i) {
        return i < req.length && req[i].isIntegerValue() ? req[i].asIntegerValue().getLong() : 0;
    }

    private static String stringAt(Value[] req, int i) {
        return i < req.length && req[i].isRawValue() ? req[i].asRawValue().getString() : null;
    }

    @SuppressWarnings("unchecked")
    private static void pack(BufferPacker packer, Object o) throws IOException {
        if (o == null) {
            packer.writeNil();
        } else if (o instanceof List) {
            List<Object> list = (List<Object>) o;
            packer.writeArrayBegin(list.size());
            for (Object item : list) {
                pack(packer, item);
            }
            packer.writeArrayEnd();
        } else if (o instanceof String) {
            packer.write((String) o);
        } else if (o instanceof Boolean) {
            packer.write((boolean) (Boolean) o);
        } else if (o instanceof Number) {
            packer.write(((Number) o).longValue());
        } else {
            throw new IllegalArgumentException("can't pack " + o.getClass());
        }
    }

    // ---- banner image ----

    /** A plain 360x100 PNG in one colour, for the banner pager. */
    private void handleImage(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        send(exchange, 200, "image/png", png(360, 100, 0xE9, 0x4B, 0x3B));
    }

    private static byte[] png(int w, int h, int r, int g, int b) throws IOException {
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            int row = y * (w * 3 + 1);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) r;
                raw[row + 2 + x * 3] = (byte) g;
                raw[row + 3 + x * 3] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (body.length >> 24), (byte) (body.length >> 16), (byte) (body.length >> 8), (byte) body.length});
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ---- plumbing ----

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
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
}
