package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Endpoints of the recorded video Q&A: the Q&A script of an order (the
 * app's API, {code, data}); the video service's open platform config of a registered access id and
 * its recording start/stop ({resultCode, resultMsg, data}); the UnionPay gateway (never pays). Apps and scripts seeded from
 * share_device.json; recordings kept in memory by channel.
 */
public final class ShareDeviceRoutes implements StubServer.Routes {
    private final JsonObject data = StubServer.load("share_device.json");
    private final Map<String, JsonObject> recordings = new HashMap<>();

    @Override
    public void install(StubServer server) {
        server.route("/finance/akita/api/assembleRecordContent", (srv, req) -> recordContent(req));
        server.route("/open/platform/config", (srv, req) -> config(srv, req));
        server.route("/ttd-video/record/start", (srv, req) -> start(req));
        server.route("/ttd-video/record/stop", (srv, req) -> stop(req));
        server.route("/chinapay/pay", (srv, req) -> pay(req));
    }

    /**
     * The UnionPay payment gateway, which never pays: a request of four parts (header, session key,
     * data, digest) is refused with 0003, anything else with 0001; "0|code|Base64(message)".
     */
    private Object pay(StubServer.Request req) {
        String[] parts = req.body == null ? new String[0] : req.body.split("\\|", -1);
        boolean wellFormed = parts.length == 4;
        for (String part : parts) {
            wellFormed &= !part.isEmpty();
        }
        String message = wellFormed ? "该交易暂不支持，未扣款" : "报文格式错误";
        return "0|" + (wellFormed ? "0003" : "0001") + "|"
                + java.util.Base64.getEncoder().encodeToString(message.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private Object recordContent(StubServer.Request req) {
        String orderNo = body(req).has("orderNo") ? body(req).get("orderNo").getAsString() : "";
        JsonElement content = data.getAsJsonObject("recordContents").get(orderNo);
        JsonObject answer = new JsonObject();
        if (content == null) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "订单不存在: " + orderNo);
            return answer;
        }
        answer.addProperty("code", 0);
        answer.add("data", content);
        return answer;
    }

    /** The access id's config, with the video service on this server; an unknown id is refused (1003). */
    private Object config(StubServer srv, StubServer.Request req) {
        String appId = body(req).has("appId") ? body(req).get("appId").getAsString() : "";
        JsonObject app = data.getAsJsonObject("ttdApps").getAsJsonObject(appId);
        if (app == null) {
            return result(1003, "应用未注册: " + appId, null);
        }
        JsonObject config = app.deepCopy();
        config.addProperty("videoservice", srv.baseUrl() + "/ttd-video");
        return result(0, "", config);
    }

    /** Starts recording a channel; the forwarding key must be one handed out with a config, and a channel records once at a time. */
    private synchronized Object start(StubServer.Request req) {
        JsonObject record = body(req);
        String channelId = record.has("channelId") ? record.get("channelId").getAsString() : "";
        if (!knownForwardKey(record.has("appKey") ? record.get("appKey").getAsString() : "")) {
            return result(1010, "appKey无效", null);
        }
        JsonObject current = recordings.get(channelId);
        if (channelId.isEmpty() || (current != null && "recording".equals(current.get("state").getAsString()))) {
            return result(2001, "频道不可录制: " + channelId, null);
        }
        JsonObject recording = new JsonObject();
        recording.addProperty("channelId", channelId);
        recording.addProperty("serialNo", record.has("serialNo") ? record.get("serialNo").getAsString() : "");
        recording.addProperty("fileName", record.has("fileName") ? record.get("fileName").getAsString() : "");
        recording.addProperty("state", "recording");
        recordings.put(channelId, recording);
        return result(0, "", recording);
    }

    /** Stops a channel's recording: complete when the serial json says isComplete 1, else discarded. */
    private synchronized Object stop(StubServer.Request req) {
        JsonObject record = body(req);
        String channelId = record.has("channelId") ? record.get("channelId").getAsString() : "";
        JsonObject recording = recordings.get(channelId);
        if (recording == null || !"recording".equals(recording.get("state").getAsString())) {
            return result(2002, "录制未开始: " + channelId, null);
        }
        JsonObject serial = record.has("ttdSerialJson")
                ? JsonParser.parseString(record.get("ttdSerialJson").getAsString()).getAsJsonObject() : new JsonObject();
        boolean complete = serial.has("isComplete") && serial.get("isComplete").getAsInt() == 1;
        recording.addProperty("state", complete ? "complete" : "discarded");
        return result(0, "", recording);
    }

    private boolean knownForwardKey(String key) {
        for (Map.Entry<String, JsonElement> app : data.getAsJsonObject("ttdApps").entrySet()) {
            if (app.getValue().getAsJsonObject().get("videoForwardKey").getAsString().equals(key)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject body(StubServer.Request req) {
        try {
            JsonElement body = JsonParser.parseString(req.body);
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static JsonObject result(int code, String msg, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", code);
        answer.addProperty("resultMsg", msg);
        answer.add("data", value);
        return answer;
    }
}
