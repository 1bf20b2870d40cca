package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoints of the infrastructure SDKs: the device-log upload (ThanaSDK) and
 * the files the download SDK (thunder) fetches and the hot patches (HotPatchManager), both seeded
 * from infrastructure.json; the push ids the push SDK sends; the monitor's error reports (MonitorSDK, posted to
 * the URI the host configures). Uploads are kept in memory.
 */
public final class InfrastructureRoutes implements StubServer.Routes {
    /** Device-log uploads received: part name, file name and the log files named in the zip. */
    public static final List<Map<String, Object>> LOG_UPLOADS = new ArrayList<>();

    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]*)\"; filename=\"([^\"]*)\"");
    private static final Pattern LOG_ENTRY = Pattern.compile("[A-Za-z0-9_]+\\.log");

    /** Push ids the push SDK sent (msg/user/pushid): channel type → id. */
    public static final Map<String, String> PUSH_IDS = new LinkedHashMap<>();

    /** Monitor reports received (the JSON of each: MONITOR_TYPE, STACK_TRACE, device fields...). */
    public static final List<JsonObject> MONITOR_REPORTS = new ArrayList<>();

    @Override
    public void install(StubServer server) {
        server.route("/client/api/sendlog", (srv, req) -> monitorReport(req));
        server.route("/client/thana/report/upload", (srv, req) -> uploadLog(req));
        server.route("/msg/user/pushid", (srv, req) -> pushId(req));
        JsonObject seed = StubServer.load("infrastructure.json");
        JsonObject patches = seed.getAsJsonObject("patches");
        server.route("/wis/app/apatch/", (srv, req) -> patch(patches, req));
        JsonObject downloads = seed.getAsJsonObject("downloads");
        for (Map.Entry<String, JsonElement> file : downloads.entrySet()) {
            String body = file.getValue().getAsString();
            // Only seeded files exist; any other path under /thunder/files/ is a 404.
            server.route("/thunder/files/" + file.getKey(), (srv, req) -> body);
        }
    }

    /**
     * Answers GET /wis/app/apatch/{appCode}_{appVersion}_{patchVersion}[_{lastNo}][_mc{crc}].apatch
     * with the patch seeded under that exact name, or, for a name without suffixes, under
     * appCode_appVersion_patchVersion; otherwise with an error, which means "no patch".
     */
    private static Object patch(JsonObject patches, StubServer.Request req) {
        String name = req.path.substring("/wis/app/apatch/".length());
        if (name.endsWith(".apatch")) {
            name = name.substring(0, name.length() - ".apatch".length());
            if (patches.has(name)) {
                return patches.get(name).getAsString();
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 1);
        answer.put("error", "no patch " + name);
        return answer;
    }

    /** Keeps the push id a JSON post names for its channel; an empty id is refused. */
    private static synchronized Object pushId(StubServer.Request req) {
        JsonObject body = req.body != null && req.body.startsWith("{")
                ? com.google.gson.JsonParser.parseString(req.body).getAsJsonObject() : new JsonObject();
        Map<String, Object> answer = new LinkedHashMap<>();
        String id = body.has("pushId") ? body.get("pushId").getAsString() : "";
        if (id.isEmpty() || !body.has("channelType")) {
            answer.put("code", 1);
            answer.put("error", "pushId and channelType are required");
            return answer;
        }
        PUSH_IDS.put(body.get("channelType").getAsString(), id);
        answer.put("code", 0);
        return answer;
    }

    /** Takes a multipart upload whose "filedata" part holds the zipped log directory. */
    private static Object uploadLog(StubServer.Request req) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Matcher part = PART.matcher(req.body == null ? "" : req.body);
        if (!"POST".equals(req.method) || !part.find() || !"filedata".equals(part.group(1))) {
            answer.put("code", 1);
            answer.put("error", "no filedata part");
            return answer;
        }
        List<String> logs = new ArrayList<>();
        Matcher entry = LOG_ENTRY.matcher(req.body.substring(part.end()));
        while (entry.find()) {
            if (!logs.contains(entry.group())) {
                logs.add(entry.group());
            }
        }
        Map<String, Object> upload = new LinkedHashMap<>();
        upload.put("part", part.group(1));
        upload.put("filename", part.group(2));
        upload.put("logs", logs);
        synchronized (LOG_UPLOADS) {
            LOG_UPLOADS.add(upload);
            answer.put("code", 0);
            answer.put("data", LOG_UPLOADS.size());
        }
        return answer;
    }

    /** Keeps a posted monitor report; one without a MONITOR_TYPE is refused. */
    private static Object monitorReport(StubServer.Request req) {
        Map<String, Object> answer = new LinkedHashMap<>();
        JsonObject report = req.body != null && req.body.startsWith("{")
                ? com.google.gson.JsonParser.parseString(req.body).getAsJsonObject() : null;
        if (!"POST".equals(req.method) || report == null || !report.has("MONITOR_TYPE")) {
            answer.put("code", 1);
            answer.put("error", "a JSON report with MONITOR_TYPE is required");
            return answer;
        }
        synchronized (MONITOR_REPORTS) {
            MONITOR_REPORTS.add(report);
            answer.put("code", 0);
        }
        return answer;
    }
}
