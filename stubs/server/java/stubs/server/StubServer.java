package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.function.BiFunction;

/**
 * Stand-in for the app's own servers (they can't be had here): one small HTTP server on 127.0.0.1.
 * Its data lives in memory, seeded from JSON files under stubs/server/resources/stubs/server; each
 * answer is computed from the request and that data. Each part's endpoints are a {@link Routes}
 * class, listed in META-INF/services/stubs.server.StubServer$Routes.
 */
public final class StubServer {
    private static StubServer running;

    /** Installs one part's endpoints. */
    public interface Routes {
        void install(StubServer server);
    }

    private final HttpServer http;
    private final Map<String, BiFunction<StubServer, Request, Object>> routes = new LinkedHashMap<>();

    /** One request: path, query and form parameters, and the raw body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
            parse(query);
            if (body != null && !body.startsWith("{") && !body.startsWith("[")) {
                parse(body);
            }
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                try {
                    params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    params.put(k, v);
                }
            }
        }
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        for (Routes routes : ServiceLoader.load(Routes.class)) {
            routes.install(this);
        }
        http.start();
    }

    /** The seed data in stubs/server/resources/stubs/server/NAME, read fresh (the caller keeps it in memory). */
    public static JsonObject load(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/server/" + name)) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Serves path with a raw handler, for endpoints that speak a binary protocol (msgpack) or read headers. */
    public void context(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /**
     * Serves path (an exact path, or a prefix ending in '/') with handler; its result is sent as JSON.
     * Where two parts serve one path, the later handler answers null to a request that is not its
     * own (told apart by what the request carries) and the earlier one answers it.
     */
    public synchronized void route(String path, BiFunction<StubServer, Request, Object> handler) {
        BiFunction<StubServer, Request, Object> earlier = routes.get(path);
        routes.put(path, earlier == null ? handler : (srv, req) -> {
            Object answer = handler.apply(srv, req);
            return answer != null ? answer : earlier.apply(srv, req);
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                buf.toString("UTF-8"));
        BiFunction<StubServer, Request, Object> handler = null;
        synchronized (this) {
            for (Map.Entry<String, BiFunction<StubServer, Request, Object>> e : routes.entrySet()) {
                if (e.getKey().equals(path) || (e.getKey().endsWith("/") && path.startsWith(e.getKey()))) {
                    handler = e.getValue();
                }
            }
        }
        int status = 200;
        String out;
        if (handler == null) {
            status = 404;
            out = "{\"code\":404,\"error\":\"no such endpoint: " + path + "\"}";
        } else {
            Object result = handler.apply(this, request);
            out = result instanceof String ? (String) result : new Gson().toJson(result);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
