/*
 * Stand-in for the app's HTTP back end: the IM side that the IM stand-in (stubs/im, IMService)
 * calls. Messages between the signed-in member and another member (by imId) are kept in
 * messages: {id, from, to, type text|gift|custom, content, read, createTime, ...}.
 */
package com.soltefen.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class ImRoutes implements BackendServer.Routes {

    @Override
    public void register(Map<String, BackendServer.Route> routes) {
        routes.put("im.unread", ImRoutes::unread);
        routes.put("im.message.send", ImRoutes::sendText);
        routes.put("im.message.gift", ImRoutes::sendGift);
        routes.put("im.message.custom", ImRoutes::sendCustom);
    }

    /** Unread messages to the member from to_id (from anyone when to_id is empty). */
    private static Object unread(Request request, Store store) {
        String me = store.member().get("imId").getAsString();
        String from = request.param("to_id");
        int count = 0;
        for (JsonElement element : store.list("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("to").getAsString().equals(me) && !message.get("read").getAsBoolean()
                    && (from == null || from.isEmpty() || message.get("from").getAsString().equals(from))) {
                count++;
            }
        }
        return count;
    }

    private static Object sendText(Request request, Store store) {
        return keep(store, request.require("to_id"), "text", request.require("content"));
    }

    /** A gift message: the gift's name, icon and count (the gift itself is paid by mulan.gift.song). */
    private static Object sendGift(Request request, Store store) {
        JsonObject gift = store.find("gifts", request.longParam("gift_id", 0));
        long num = request.longParam("num", 1);
        JsonObject message = keep(store, request.require("to_id"), "gift", gift.get("name").getAsString() + " x" + num);
        message.addProperty("giftId", gift.get("id").getAsLong());
        message.addProperty("icon", gift.get("icon").getAsString());
        message.addProperty("num", num);
        return message;
    }

    /** A custom message of msg_type (e.g. 1 voice, 2 video chat request carrying its call token). */
    private static Object sendCustom(Request request, Store store) {
        JsonObject message = keep(store, request.require("to_id"), "custom", request.param("content"));
        message.addProperty("customType", request.longParam("msg_type", 0));
        return message;
    }

    private static JsonObject keep(Store store, String to, String type, String content) {
        store.findBy("members", "imId", to);
        JsonObject message = new JsonObject();
        message.addProperty("id", store.nextId());
        message.addProperty("from", store.member().get("imId").getAsString());
        message.addProperty("to", to);
        message.addProperty("type", type);
        message.addProperty("content", content);
        message.addProperty("read", false);
        message.addProperty("createTime", Store.now());
        store.list("messages").add(message);
        return message;
    }
}
