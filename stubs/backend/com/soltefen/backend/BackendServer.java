/*
 * Stand-in for the app's HTTP back end, which can't be had here: a small working server on
 * 127.0.0.1 (JDK HttpServer and Gson) that answers the paths the app's Retrofit interfaces declare,
 * on in-memory state seeded from backend/*.json. Start it alone (port 8080 unless given) with
 *   mvn -q compile exec:java [-Dbackend.port=PORT]
 */
package com.soltefen.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every call names its endpoint in the query parameter {@code r}; the answer is the app's
 * HttpResult shape {@code {"status":1,"message":..,"result":..}}, or the status and reason of the
 * ApiException a route throws. A call whose X-Csrf-Token header is not the signed-in member's
 * token is refused (HTTP 401), unless its route is a GuestRoute. Outside that check, as the clients that call them send no token:
 * GET /attachment/KEY serves an uploaded file or a seeded picture (images load from here), and POST /qiniu/upload is
 * the Qiniu form upload (see QiniuUpload), which checks the Qiniu upload token instead.
 */
public final class BackendServer {
    /** Each area's routes; an area adds its class here. */
    private static final Routes[] ROUTES = {
            new CommonRoutes(),
            new GiftRoutes(),
            new ImRoutes(),
            new WalletRoutes(),
            new MemberRoutes(),
            new ProfileRoutes(),
            new GroupBuyRoutes(),
            new GoodsRoutes(),
            new OrderRoutes(),
    };
    /** Where uploaded files are served: {@code url() + "attachment/" + key}. */
    public static final String ATTACHMENT_PATH = "/attachment/";

    /** Copies of the items whose field, a stored file's key, is given as its URL here (for screens that load it as it is). */
    static JsonArray withFileUrls(JsonArray items, String field, Request request) {
        JsonArray copies = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            copy.addProperty(field, request.serverUrl() + ATTACHMENT_PATH.substring(1) + copy.get(field).getAsString());
            copies.add(copy);
        }
        return copies;
    }

    private static BackendServer running;
    private final HttpServer server;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastAnswered = System.currentTimeMillis();

    private BackendServer(int port) throws IOException {
        store = Store.seeded();
        for (Routes group : ROUTES) {
            group.register(routes);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Starts the server once for this JVM, on a free port, and returns it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("backend.port", 8080));
        System.out.println("Back-end stand-in listening on " + backend.url()
                + " (member token " + backend.store.member().get("token").getAsString() + ")");
    }

    /** The address to give the app as its {@code backend.url} setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** Milliseconds since the last call was answered, or 0 while a call is being answered. */
    public long idleMillis() {
        return inFlight.get() > 0 ? 0 : System.currentTimeMillis() - lastAnswered;
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("(.)/+$", "$1");
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(ATTACHMENT_PATH)) {
                serveFile(exchange, path.substring(ATTACHMENT_PATH.length()).replaceFirst("^/+", ""));
            } else {
                answer(exchange, path);
            }
        } finally {
            lastAnswered = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange, String path) throws IOException {
        JsonObject reply = new JsonObject();
        int code = 200;
        try {
            Request request = Request.read(exchange);
            if (QiniuUpload.PATH.equals(path) && request.route() == null) {
                code = QiniuUpload.answer(request, store, reply);
                exchange.getResponseHeaders().set("X-Reqid", "standin" + store.nextId());
                send(exchange, code, reply);
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("X-Csrf-Token");
            Route route = routes.get(request.route());
            if (!(route instanceof GuestRoute) && !store.member().get("token").getAsString().equals(token)) {
                code = 401;
                reply.addProperty("status", 0);
                reply.addProperty("message", "请先登录");
            } else if (route == null) {
                code = 404;
                reply.addProperty("status", 0);
                reply.addProperty("message", "no such route: " + request.route());
            } else {
                Object result;
                synchronized (store) {
                    result = route.answer(request, store);
                }
                reply.addProperty("status", 1);
                reply.addProperty("message", "操作成功");
                reply.add("result", gson.toJsonTree(result));
            }
        } catch (ApiException e) {
            reply.addProperty("status", e.status());
            reply.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            reply.addProperty("status", 0);
            reply.addProperty("message", String.valueOf(e));
        }
        send(exchange, code, reply);
    }

    private void send(HttpExchange exchange, int code, JsonObject reply) throws IOException {
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange exchange, String key) throws IOException {
        exchange.getRequestBody().close();
        Request.Upload file = store.file(key);
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType.contains("*")
                ? "application/octet-stream" : file.contentType);
        exchange.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes);
        }
    }

    /** One endpoint: returns the result to send, or throws ApiException to refuse. */
    public interface Route {
        Object answer(Request request, Store store);
    }

    /** An endpoint that answers without the member's token too, as the app calls it for a guest. */
    public interface GuestRoute extends Route {
    }

    /** An area's endpoints, keyed by their {@code r} value. */
    public interface Routes {
        void register(Map<String, Route> routes);
    }
}
