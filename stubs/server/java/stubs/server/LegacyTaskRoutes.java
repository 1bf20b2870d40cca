package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * The old task protocol (com.quavovia.task.JsonHttpTask): POST SITE_URL/transfer/{request no}, body
 * zlib-packed and XORed in 4 KB segments with the key made from the X-Formater header; the answer
 * comes back the same way, with X-Result-Code. Served: 100 account login, checked against the
 * accounts seeded from legacy_task.json (password as its MD5) and kept in memory; 301 phone check
 * (whether an account has the phone); 110 install activation (the device's first start, which must
 * say its screen "resolution"), counted in memory; 312 the web bundle's releases (forced and
 * suggested), from the seed, with download paths on the host asked; 313 whether the password the
 * client keeps is still the account's.
 */
public final class LegacyTaskRoutes implements StubServer.Routes {
    private static final int SEG_SIZE = 4 * 1024;
    // Must equal com.quavovia.util.TranEncoder's default key.
    private static final byte[] DEFAULT_SPICE = "quavovia-transfer-default-spice-0123456789abcdef".getBytes();

    private JsonObject data;
    /** Activations received (request 110), for tests. */
    public static final java.util.concurrent.atomic.AtomicInteger ACTIVATIONS = new java.util.concurrent.atomic.AtomicInteger();
    /** Uploads received: user-action logs (203) and push ids (107) as "request body", files as "type size". */
    public static final java.util.List<String> UPLOADS = new java.util.ArrayList<>();

    @Override
    public void install(StubServer server) {
        data = StubServer.load("legacy_task.json");
        server.context("/transfer/", this::transfer);
        server.context("/transfer", this::upload);
    }

    /**
     * POST /transfer with a multipart body (X-Type "errorlog": the app's zipped error logs): the
     * body's size is kept and answered errNo 0.
     */
    private void upload(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("X-Type");
        boolean ok = "/transfer".equals(ex.getRequestURI().getPath()) && "POST".equals(ex.getRequestMethod()) && body.length > 0;
        if (ok) {
            synchronized (UPLOADS) {
                UPLOADS.add((type == null ? "upload" : type) + " " + body.length);
            }
        }
        // The upload's answer is read as {"result":{"errNo":..,"msg":..}} (TaskHttpConnectionState.receiveData).
        String answer = "{\"result\":{\"errNo\":" + (ok ? 0 : 400) + ",\"msg\":\"" + (ok ? "" : "bad upload") + "\"}}";
        String user = ex.getRequestHeaders().getFirst("X-Formater");
        byte[] out = pack(answer, spice(user == null ? "anonymous" : user));
        ex.getResponseHeaders().add("X-Result-Code", "0");
        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void transfer(HttpExchange ex) throws IOException {
        String reqNo = ex.getRequestURI().getPath().substring("/transfer/".length());
        String user = ex.getRequestHeaders().getFirst("X-Formater");
        byte[] spice = spice(user == null ? "anonymous" : user);
        JsonObject answer;
        try {
            JsonObject req = JsonParser.parseString(unpack(readAll(ex.getRequestBody()), spice)).getAsJsonObject();
            answer = "100".equals(reqNo) ? login(req)
                    : "301".equals(reqNo) ? checkPhone(req)
                    : "110".equals(reqNo) ? activate(req)
                    : "903".equals(reqNo) ? checkVersion(req)
                    : "312".equals(reqNo) ? webVersion(ex.getRequestHeaders().getFirst("Host"))
                    : "902".equals(reqNo) ? news(req)
                    : "313".equals(reqNo) ? checkPassword(user, req)
                    : "203".equals(reqNo) || "107".equals(reqNo) ? received(reqNo, req)
                    : result(404, "no such request: " + reqNo);
        } catch (Exception e) {
            answer = result(-1, "bad request: " + e.getMessage());
        }
        byte[] out = pack(answer.toString(), spice);
        ex.getResponseHeaders().add("X-Result-Code", "0");
        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject login(JsonObject req) {
        String name = req.has("en") ? req.get("en").getAsString() : "";
        String pwd = req.has("ep") ? req.get("ep").getAsString() : "";
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject acc = e.getAsJsonObject();
            if (name.equals(acc.get("en").getAsString()) || name.equals(acc.get("cz").getAsString())) {
                if (!pwd.equalsIgnoreCase(acc.get("ep").getAsString())) {
                    return result(2002, "Wrong password");
                }
                JsonObject answer = result(0, "");
                answer.add("user", acc.deepCopy());
                return answer;
            }
        }
        return result(2001, "No such account");
    }

    /** 301 (the older fund SDK's login screen): whether an account has the phone number "m". */
    private synchronized JsonObject checkPhone(JsonObject req) {
        String phone = req.has("m") ? req.get("m").getAsString() : "";
        boolean exist = false;
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            exist |= phone.equals(e.getAsJsonObject().get("cz").getAsString());
        }
        JsonObject answer = result(0, "");
        answer.addProperty("exist", exist);
        return answer;
    }

    /**
     * 313 (the older fund home's start): whether the password the client keeps ("p") is still the
     * account's, for the user the request is made as; a visitor keeps none, so nothing is stale.
     */
    private synchronized JsonObject checkPassword(String user, JsonObject req) {
        String p = req.has("p") ? req.get("p").getAsString() : "";
        boolean same = true;
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject acc = e.getAsJsonObject();
            if (acc.get("en").getAsString().equals(user) || acc.get("cz").getAsString().equals(user)) {
                same = p.equalsIgnoreCase(acc.get("ep").getAsString());
            }
        }
        JsonObject answer = result(0, "");
        answer.addProperty("samep", same);
        return answer;
    }

    /** 902: the news released after the client's "basemodifytime"; the seed has none, so none is newer. */
    private static JsonObject news(JsonObject req) {
        JsonObject answer = result(0, "");
        answer.add("news", new JsonArray());
        answer.add("newsType", new JsonArray());
        answer.addProperty("lastmodifytime", req.has("basemodifytime") ? req.get("basemodifytime").getAsLong() : 0);
        return answer;
    }

    /** 203 (the user-action log) and 107 (the push id of a device): each upload is kept, in memory. */
    private JsonObject received(String reqNo, JsonObject req) {
        synchronized (UPLOADS) {
            UPLOADS.add(reqNo + " " + req);
        }
        return result(0, "");
    }

    /** 903 (settings' update check): the releases newer than the client's "wac-version", newest first. */
    private JsonObject checkVersion(JsonObject req) {
        String current = req.has("wac-version") ? req.get("wac-version").getAsString() : "";
        JsonArray vers = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("versions")) {
            if (newer(e.getAsJsonObject().get("ver").getAsString(), current)) {
                vers.add(e.deepCopy());
            }
        }
        JsonObject answer = result(0, "");
        answer.add("vers", vers);
        return answer;
    }

    /** 312 (the standalone app's start): the web bundle the client must have and the one it should have. */
    private JsonObject webVersion(String host) {
        JsonObject web = data.getAsJsonObject("web");
        JsonObject answer = result(0, "");
        answer.addProperty("reForceVersion", web.get("forceVersion").getAsInt());
        answer.addProperty("reForceMd5", web.get("forceMd5").getAsString());
        answer.addProperty("reForcePath", "http://" + host + "/web/" + web.get("forceVersion").getAsInt() + "/lanrovanFinancial.bundle.zip");
        answer.addProperty("reVersion", web.get("version").getAsInt());
        answer.addProperty("reMd5", web.get("md5").getAsString());
        answer.addProperty("rePath", "http://" + host + "/web/" + web.get("version").getAsInt() + "/lanrovanFinancial.bundle.zip");
        return answer;
    }

    /** Dotted versions part by part as numbers; a part that is no number counts as 0. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d{1,9}") ? Integer.parseInt(parts[i]) : 0;
    }

    /** 110: one activation of an install; the request must carry its screen resolution. */
    private JsonObject activate(JsonObject req) {
        if (!req.has("resolution")) {
            return result(1001, "resolution missing");
        }
        ACTIVATIONS.incrementAndGet();
        return result(0, "");
    }

    private static JsonObject result(int errNo, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errNo", errNo);
        r.addProperty("msg", msg);
        JsonObject answer = new JsonObject();
        answer.add("result", r);
        return answer;
    }

    private static byte[] spice(String user) {
        byte[] key = user.getBytes(StandardCharsets.UTF_8);
        byte[] spice = DEFAULT_SPICE.clone();
        xor(spice, 0, Math.min(spice.length, key.length), key);
        return spice;
    }

    private static void xor(byte[] data, int offset, int len, byte[] key) {
        for (int i = offset; i < offset + len; i++) {
            data[i] ^= key[(i - offset) % key.length];
        }
    }

    private static void cypherSegments(byte[] bs, byte[] spice) {
        for (int off = 0; off < bs.length; off += SEG_SIZE) {
            xor(bs, off, Math.min(SEG_SIZE, bs.length - off), spice);
        }
    }

    private static String unpack(byte[] body, byte[] spice) throws IOException {
        cypherSegments(body, spice);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Inflation stops at the end of the zlib stream; bytes after it are ignored.
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(body))) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
        } catch (java.io.EOFException ignored) {
        }
        return out.toString("UTF-8");
    }

    private static byte[] pack(String text, byte[] spice) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream zip = new DeflaterOutputStream(out)) {
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        byte[] bs = out.toByteArray();
        cypherSegments(bs, spice);
        return bs;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
