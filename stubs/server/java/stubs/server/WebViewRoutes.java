package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints of the web-view containers, answering {code, data}: the dispatch
 * service's HarmonyOS intercept config, the intercepted device models joined by "|". Data seeded
 * from web_view.json, kept in memory.
 */
public final class WebViewRoutes implements StubServer.Routes {
    private final JsonObject data = StubServer.load("web_view.json");

    @Override
    public void install(StubServer server) {
        server.route("/manda-dispatch-service/client/dispatch/api/get-wcb-hm-intercept", (srv, req) -> hmIntercept());
    }

    private JsonObject hmIntercept() {
        StringBuilder models = new StringBuilder();
        for (JsonElement model : data.getAsJsonArray("hmInterceptModels")) {
            models.append(models.length() == 0 ? "" : "|").append(model.getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("data", models.toString());
        return answer;
    }
}
