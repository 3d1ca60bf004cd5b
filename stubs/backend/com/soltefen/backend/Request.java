/*
 * Stand-in for the app's HTTP back end: one call's route and parameters (query string and
 * url-encoded form).
 */
package com.soltefen.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Request {
    private final Map<String, String> params = new HashMap<>();
    private final byte[] body;
    private final String contentType;

    private Request(byte[] body, String contentType) {
        this.body = body;
        this.contentType = contentType == null ? "" : contentType;
    }

    static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request(readAll(exchange.getRequestBody()),
                exchange.getRequestHeaders().getFirst("Content-Type"));
        request.parse(exchange.getRequestURI().getRawQuery());
        if (request.contentType.startsWith("application/x-www-form-urlencoded")) {
            request.parse(new String(request.body, StandardCharsets.UTF_8));
        }
        return request;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The endpoint, from the query parameter {@code r}. */
    public String route() {
        return params.get("r");
    }

    /** A query or form parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter that the call must carry. */
    public String require(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiException("缺少参数 " + name);
        }
        return value;
    }

    public long longParam(String name, long fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
    }

    public byte[] body() {
        return body;
    }

    public String contentType() {
        return contentType;
    }
}
