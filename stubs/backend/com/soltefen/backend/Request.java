/*
 * Stand-in for the app's HTTP back end: one call's route and parameters (query string,
 * url-encoded form, and multipart/form-data with its files).
 */
package com.soltefen.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {
    private static final Pattern DISPOSITION_FIELD = Pattern.compile("(name|filename)=\"([^\"]*)\"");

    private final Map<String, String> params = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final byte[] body;
    private final String contentType;
    private final String serverUrl;

    private Request(byte[] body, String contentType, String serverUrl) {
        this.body = body;
        this.contentType = contentType == null ? "" : contentType;
        this.serverUrl = serverUrl;
    }

    static Request read(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        Request request = new Request(readAll(exchange.getRequestBody()),
                exchange.getRequestHeaders().getFirst("Content-Type"),
                "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/");
        request.parse(exchange.getRequestURI().getRawQuery());
        String type = request.contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            request.parse(new String(request.body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            request.parseMultipart();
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

    /** Parts without a file name become parameters; parts with one become files. */
    private void parseMultipart() {
        String boundary = null;
        for (String item : contentType.split(";")) {
            item = item.trim();
            if (item.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = item.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new ApiException("multipart 缺少 boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = {'\r', '\n', '\r', '\n'};
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return; // closing delimiter
            }
            start += 2; // the line break after the delimiter
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blankLine, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                throw new ApiException("multipart 格式不正确");
            }
            String name = null;
            String fileName = null;
            String partType = "application/octet-stream";
            for (String header : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = header.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = DISPOSITION_FIELD.matcher(header);
                    while (m.find()) {
                        if (m.group(1).equals("name")) {
                            name = m.group(2);
                        } else {
                            fileName = m.group(2);
                        }
                    }
                } else if (lower.startsWith("content-type:")) {
                    partType = header.substring(13).trim();
                }
            }
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            if (name != null && fileName != null) {
                files.put(name, new Upload(fileName, partType, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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

    /** A file part of a multipart call, or null. */
    public Upload file(String name) {
        return files.get(name);
    }

    /** This server's address as the caller reached it, ending in "/" (for URLs of stored files). */
    public String serverUrl() {
        return serverUrl;
    }

    public byte[] body() {
        return body;
    }

    public String contentType() {
        return contentType;
    }

    /** A file sent in a multipart call. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
