/*
 * Stand-in for the app's HTTP back end: the endpoints of CommonApi (verify codes, the member's
 * info, uploads, the Qiniu upload token, the member filter options, the payment password check,
 * and the price check before a voice or video chat).
 */
package com.soltefen.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

public final class CommonRoutes implements BackendServer.Routes {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Map<String, BackendServer.Route> routes) {
        routes.put("account.verifycode", CommonRoutes::sendVerifyCode);
        routes.put("newPort.appUpdate", CommonRoutes::userInfo);
        routes.put("util.uploader", CommonRoutes::upload);
        routes.put("mulan.member.qiniuyun", (request, store) -> QiniuUpload.issueToken(store));
        routes.put("mulan.account.register_next_msg", (BackendServer.GuestRoute) (request, store) -> store.object("userOptions"));   // the filter options, loaded for a guest too
        routes.put("newPort.member.updpwd.checkpwd", CommonRoutes::checkPassword);
        routes.put("mulan.member.prepare", CommonRoutes::prepare);
    }

    /** Issues a code for the mobile and keeps it (verifyCodes); no SMS is sent, the code is logged. */
    private static Object sendVerifyCode(Request request, Store store) {
        String mobile = request.require("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiException("手机号码格式不正确");
        }
        JsonObject kept = keptCode(store, mobile);
        if (kept == null) {
            kept = new JsonObject();
            kept.addProperty("mobile", mobile);
            store.list("verifyCodes").add(kept);
        }
        kept.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        kept.addProperty("temp", request.param("temp"));
        kept.addProperty("createTime", Store.now());
        System.out.println("[back-end stand-in] verify code for " + mobile + ": " + kept.get("code").getAsString());
        return null;
    }

    /** The code last issued to the mobile, or null. */
    public static String verifyCode(Store store, String mobile) {
        JsonObject kept = keptCode(store, mobile);
        return kept == null ? null : kept.get("code").getAsString();
    }

    /** For the routes that take a verify code: refuses a code that was not issued to the mobile; a code serves once. */
    public static void checkVerifyCode(Store store, String mobile, String code) {
        JsonObject kept = keptCode(store, mobile);
        if (kept == null || !kept.get("code").getAsString().equals(code)) {
            throw new ApiException("验证码错误");
        }
        store.list("verifyCodes").remove(kept);
    }

    private static JsonObject keptCode(Store store, String mobile) {
        for (JsonElement element : store.list("verifyCodes")) {
            if (element.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The signed-in member's info, without the token. */
    private static Object userInfo(Request request, Store store) {
        JsonObject info = store.member().deepCopy();
        info.remove("token");
        return info;
    }

    /** Keeps the uploaded file (the part named by the field "file") and answers its URL here. */
    private static Object upload(Request request, Store store) {
        String part = request.param("file") != null ? request.param("file") : "file";
        Request.Upload file = request.file(part);
        if (file == null || file.bytes.length == 0) {
            throw new ApiException("请选择要上传的文件");
        }
        int dot = file.fileName.lastIndexOf('.');
        String key = "images/" + store.nextId() + (dot >= 0 ? file.fileName.substring(dot) : "");
        store.keepFile(key, file);
        return request.serverUrl() + BackendServer.ATTACHMENT_PATH.substring(1) + key;
    }

    private static Object checkPassword(Request request, Store store) {
        String pwd = request.require("pwd");
        JsonObject member = store.member();
        if (!member.has("paymentPassword") || member.get("paymentPassword").getAsString().isEmpty()) {
            throw new ApiException("请先设置支付密码");
        }
        if (!member.get("paymentPassword").getAsString().equals(pwd)) {
            throw new ApiException("支付密码错误");
        }
        return null;
    }

    /**
     * Before a voice (type 1) or video (type 2) chat with the member hx_id: answers the price per
     * minute (money) and a call token (data) that the chat message carries; status 3 when the
     * balance can't pay one minute. The call is kept in calls.
     */
    private static Object prepare(Request request, Store store) {
        String hxId = request.require("hx_id");
        long type = request.longParam("type", 0);
        if (type != 1 && type != 2) {
            throw new ApiException("type 不正确");
        }
        JsonObject other = store.findBy("members", "imId", hxId);
        String field = type == 2 ? "videoPrice" : "voicePrice";
        BigDecimal price = other.has(field) ? other.get(field).getAsBigDecimal() : BigDecimal.ZERO;
        if (store.member().get("balance").getAsBigDecimal().compareTo(price) < 0) {
            throw new ApiException(3, "余额不足");
        }
        JsonObject call = new JsonObject();
        call.addProperty("id", store.nextId());
        call.addProperty("token", UUID.randomUUID().toString());
        call.addProperty("from", store.member().get("imId").getAsString());
        call.addProperty("to", hxId);
        call.addProperty("type", type);
        call.addProperty("price", price);
        call.addProperty("createTime", Store.now());
        store.list("calls").add(call);
        JsonObject settings = new JsonObject();
        settings.addProperty("money", price);
        settings.addProperty("data", call.get("token").getAsString());
        return settings;
    }
}
