package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the finance lib: the hive config asked by key list, body
 * {"key":["http_dns_whitelist", ...]}, as the HTTP DNS helper asks it; the finance home's hive path
 * hands this body form over (FinanceHomeRoutes), and other parts add their keys (addHive). Config values
 * seeded from finance_lib.json, kept in memory. Also the H5 offline-package dispatch (h5offline): the seeded
 * package list, encrypted as the dispatch service sends it, and the packages' archives at the URLs it
 * names (/h5/NAME.zip, resources h5/). And the fund tab pages (fund_tabs), the
 * seeded funds as HTML: /fund/hot by buyers, /fund/rank by a year's yield. "{server}" in a config
 * value stands for this server's base URL, put in at answer time.
 */
public final class FinanceLibRoutes implements StubServer.Routes {
    private static final JsonObject HIVE = StubServer.load("finance_lib.json").getAsJsonObject("hive");
    private static final JsonArray FUNDS = StubServer.load("finance_lib.json").getAsJsonArray("funds");

    @Override
    public void install(StubServer server) {
        server.route("/client/dispatch/api/h5-offline-pkg", (srv, req) -> offlinePackages(req));
        server.context("/fund/", FinanceLibRoutes::fundPage);
        server.context("/h5/", FinanceLibRoutes::offlinePackage);
    }

    /** The archive of an offline package, as the package list names it; 404 for another. */
    private static void offlinePackage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/h5/".length());
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.io.InputStream in = name.contains("/") ? null
                : StubServer.class.getResourceAsStream("/stubs/server/h5/" + name)) {
            byte[] buf = new byte[8192];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                zip.write(buf, 0, n);
            }
        }
        ex.getResponseHeaders().add("Content-Type", "application/zip");
        ex.sendResponseHeaders(zip.size() == 0 ? 404 : 200, zip.size() == 0 ? -1 : zip.size());
        try (OutputStream os = ex.getResponseBody()) {
            zip.writeTo(os);
        }
    }

    /** Another part's hive keys, served here too. */
    public static synchronized void addHive(JsonObject configs) {
        for (Map.Entry<String, JsonElement> e : configs.entrySet()) {
            HIVE.add(e.getKey(), e.getValue());
        }
    }

    /**
     * Answers {"code":0,"data":{"config":[...]}} with one entry per key asked for, in the asked
     * order: {"key","code":0,"data","status":0,"value"} for a known key, {"key","code":404,"error"} for another.
     * Public so the finance home hive route can hand this body form over to it.
     */
    public static synchronized Object hiveByKeys(String method, String requestBody) {
        Map<String, Object> answer = new LinkedHashMap<>();
        JsonArray keys = null;
        if ("POST".equals(method) && requestBody != null && requestBody.startsWith("{")) {
            JsonObject body = JsonParser.parseString(requestBody).getAsJsonObject();
            if (body.has("key") && body.get("key").isJsonArray()) {
                keys = body.getAsJsonArray("key");
            }
        }
        if (keys == null) {
            answer.put("code", 1);
            answer.put("error", "POST {\"key\":[...]}");
            return answer;
        }
        JsonArray config = new JsonArray();
        for (JsonElement k : keys) {
            String key = k.getAsString();
            JsonObject entry = new JsonObject();
            entry.addProperty("key", key);
            if (HIVE.has(key)) {
                String value = HIVE.get(key).toString().replace("{server}", StubServer.start().baseUrl());
                entry.addProperty("code", 0);
                entry.add("data", JsonParser.parseString(value));
                // the same config as enabled (status 0) JSON text, as the settings parser reads it
                entry.addProperty("status", 0);
                entry.addProperty("value", value);
            } else {
                entry.addProperty("code", 404);
                entry.addProperty("error", "no config " + key);
            }
            config.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("config", config);
        answer.put("code", 0);
        answer.put("data", data);
        return answer;
    }

    /** The page of fund tab /fund/TAB ("hot" or "rank"): its title and the funds in that order; another tab 404. */
    private static void fundPage(HttpExchange ex) throws IOException {
        String tab = ex.getRequestURI().getPath().substring("/fund/".length());
        String order = "hot".equals(tab) ? "buyers" : "rank".equals(tab) ? "yearYield" : null;
        StringBuilder html = new StringBuilder();
        if (order != null) {
            String title = tab;
            for (JsonElement t : HIVE.getAsJsonArray("fund_tabs")) {
                title = tab.equals(t.getAsJsonObject().get("tab").getAsString())
                        ? t.getAsJsonObject().get("classifyName").getAsString() : title;
            }
            List<JsonObject> funds = new ArrayList<>();
            for (JsonElement f : FUNDS) {
                funds.add(f.getAsJsonObject());
            }
            funds.sort((a, b) -> Double.compare(b.get(order).getAsDouble(), a.get(order).getAsDouble()));
            html.append("<html><head><title>").append(title).append("</title></head><body><ol>");
            for (JsonObject f : funds) {
                html.append("<li>").append(f.get("name").getAsString()).append(' ').append(f.get("code").getAsString())
                        .append(' ').append("hot".equals(tab) ? f.get("buyers") + "人购买" : f.get("yearYield") + "%").append("</li>");
            }
            html.append("</ol></body></html>");
        }
        byte[] bytes = html.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(order == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * POST {"waxList":[...]} (the modules the app has) answers {"offlinePkgList":[...]} (the seeded
     * packages) as hex of AES keyed with the MD5 of the dispatch key; another request gets a 1-code
     * JSON error.
     */
    private static Object offlinePackages(StubServer.Request req) {
        if (!"POST".equals(req.method) || req.body == null || !req.body.startsWith("{")
                || !JsonParser.parseString(req.body).getAsJsonObject().has("waxList")) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 1);
            answer.put("error", "POST {\"waxList\":[...]}");
            return answer;
        }
        JsonObject list = new JsonObject();
        list.add("offlinePkgList", JsonParser.parseString(StubServer.load("finance_lib.json").getAsJsonArray("h5offline")
                .toString().replace("{server}", StubServer.start().baseUrl())));
        try {
            byte[] key = java.security.MessageDigest.getInstance("MD5").digest("YOUR_AES_KEY_HERE".getBytes("UTF-8"));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(list.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
