/*
 * Stand-in for the app's HTTP back end: the Qiniu form upload, so that the Qiniu Android SDK
 * (7.x) can upload here. The SDK posts multipart/form-data with the fields token, key (left out
 * when the app lets the server choose) and file to its upload host; ToolModel points that host
 * at this server: the host and port of the backend.url setting, path /qiniu/upload. It sends no
 * X-Csrf-Token, so the upload token issued by mulan.member.qiniuyun is checked instead. Success
 * answers {"key":..,"hash":..} with an X-Reqid header (the SDK counts a reply without it as not
 * from Qiniu); the file is then served at url() + "attachment/" + key.
 */
package com.soltefen.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

final class QiniuUpload {
    /** The upload host's path (agreed with ToolModel's upload configuration). */
    static final String PATH = "/qiniu/upload";
    private static final int BLOCK = 4 * 1024 * 1024;

    private QiniuUpload() {
    }

    /**
     * A fresh upload token in Qiniu's form, access key:sign:policy (the SDK reads the policy's
     * scope and deadline), kept in the list qiniuTokens for the upload to check.
     */
    static String issueToken(Store store) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"standin\",\"deadline\":" + deadline + "}";
        String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        JsonObject kept = new JsonObject();
        kept.addProperty("token", token);
        kept.addProperty("deadline", deadline);
        store.list("qiniuTokens").add(kept);
        return token;
    }

    /** Fills the reply and answers the HTTP status. */
    static int answer(Request request, Store store, JsonObject reply) {
        synchronized (store) {
            String token = request.param("token");
            JsonObject kept = null;
            for (JsonElement element : store.list("qiniuTokens")) {
                if (element.getAsJsonObject().get("token").getAsString().equals(token)) {
                    kept = element.getAsJsonObject();
                }
            }
            if (kept == null || kept.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
                reply.addProperty("error", kept == null ? "bad token" : "expired token");
                return 401;
            }
            Request.Upload file = request.file("file");
            if (file == null) {
                reply.addProperty("error", "file is empty");
                return 400;
            }
            String hash = etag(file.bytes);
            String key = request.param("key") != null ? request.param("key") : hash;
            store.keepFile(key, file);
            reply.addProperty("key", key);
            reply.addProperty("hash", hash);
            return 200;
        }
    }

    /** Qiniu's content hash: SHA-1 of the data, or of the 4 MB blocks' SHA-1s, with a prefix byte. */
    static String etag(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte prefix = 0x16;
            byte[] digest;
            if (data.length <= BLOCK) {
                digest = sha1.digest(data);
            } else {
                prefix = (byte) 0x96;
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int at = 0; at < data.length; at += BLOCK) {
                    all.update(sha1.digest(Arrays.copyOfRange(data, at, Math.min(data.length, at + BLOCK))));
                }
                digest = all.digest();
            }
            byte[] tagged = new byte[digest.length + 1];
            tagged[0] = prefix;
            System.arraycopy(digest, 0, tagged, 1, digest.length);
            return Base64.getUrlEncoder().encodeToString(tagged);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
