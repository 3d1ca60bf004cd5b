/*
 * Stand-in for the app's HTTP back end: the member side (a member's card with its profile,
 * friends / follows / fans, search, remark names, gift records, invite codes). Follows are kept as
 * edges {from, to}: friends follow each other, a follow goes one way from the signed-in member, a
 * fan one way to it. Profiles are kept in memberProfiles by member id, remarks in remarks.
 */
package com.soltefen.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MemberRoutes implements BackendServer.Routes {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Map<String, BackendServer.Route> routes) {
        routes.put("mulan.member.info", MemberRoutes::info);
        routes.put("mulan.member.relation", MemberRoutes::relation);
        routes.put("mulan.member.relation.del", MemberRoutes::removeRelation);
        routes.put("mulan.member.search", MemberRoutes::search);
        routes.put("mulan.member.remark", MemberRoutes::remark);
        routes.put("mulan.gift.receive", MemberRoutes::receivedGifts);
        routes.put("mulan.gift.send", MemberRoutes::sentGifts);
        routes.put("mulan.member.invitecode", MemberRoutes::inviteCodes);
    }

    /** A member's card by id (or by imId when id is 0): profile, the caller's remark, received gifts. */
    private static Object info(Request request, Store store) {
        long id = request.longParam("id", 0);
        JsonObject member = id == 0 ? byImId(store, request.require("hx_id")) : byId(store, id);
        JsonObject card = card(store, member);
        card.add("giftList", page(gifts(store, "receiverId", card.get("id").getAsLong()), 1));
        return card;
    }

    /** Friends (type 1), follows (2) or fans (3) of the signed-in member, by keyword, a page. */
    private static Object relation(Request request, Store store) {
        long type = request.longParam("type", 0);
        String keyword = request.param("keyword");
        long me = me(store);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : others(store)) {
            long other = element.getAsJsonObject().get("id").getAsLong();
            boolean follows = follows(store, me, other);
            boolean followed = follows(store, other, me);
            boolean inList = type == 1 ? follows && followed : type == 2 ? follows && !followed : type == 3 && followed && !follows;
            if (inList && matches(element.getAsJsonObject(), keyword)) {
                found.add(card(store, element.getAsJsonObject()));
            }
        }
        return page(found, request.longParam("page", 1));
    }

    /** Cuts every follow between the signed-in member and the member id, both ways. */
    private static Object removeRelation(Request request, Store store) {
        long other = byId(store, request.longParam("id", 0)).get("id").getAsLong();
        long me = me(store);
        boolean removed = false;
        for (Iterator<JsonElement> it = store.list("follows").iterator(); it.hasNext(); ) {
            JsonObject edge = it.next().getAsJsonObject();
            long from = edge.get("from").getAsLong();
            long to = edge.get("to").getAsLong();
            if (from == me && to == other || from == other && to == me) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            throw new ApiException("没有关系可删除");
        }
        return null;
    }

    /** Members whose nickname holds the keyword, or whose id or phone number is the keyword. */
    private static Object search(Request request, Store store) {
        String keyword = request.param("keyword");
        JsonArray found = new JsonArray();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        List<JsonElement> all = new ArrayList<>();
        all.add(store.member());
        all.addAll(others(store));
        for (JsonElement element : all) {
            if (matches(element.getAsJsonObject(), keyword)) {
                found.add(card(store, element.getAsJsonObject()));
            }
        }
        return found;
    }

    /** Sets (or with an empty remark clears) the signed-in member's remark for the member hx_id. */
    private static Object remark(Request request, Store store) {
        long target = byImId(store, request.require("hx_id")).get("id").getAsLong();
        String remark = request.param("remark");
        JsonObject kept = remarkOf(store, target);
        if (kept == null) {
            kept = new JsonObject();
            kept.addProperty("ownerId", me(store));
            kept.addProperty("targetId", target);
            store.list("remarks").add(kept);
        }
        kept.addProperty("remark", remark == null ? "" : remark);
        return null;
    }

    /** Gifts that member id received, newest first, a page. */
    private static Object receivedGifts(Request request, Store store) {
        long id = byId(store, request.longParam("id", 0)).get("id").getAsLong();
        return page(gifts(store, "receiverId", id), request.longParam("page", 1));
    }

    /** Gifts that the signed-in member bought and gave, newest first, a page. */
    private static Object sentGifts(Request request, Store store) {
        return page(gifts(store, "senderId", me(store)), request.longParam("page", 1));
    }

    /** The signed-in member's invite codes of a status (0 unused, 1 used), a page. */
    private static Object inviteCodes(Request request, Store store) {
        long status = request.longParam("status", 0);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : store.list("inviteCodes")) {
            JsonObject code = element.getAsJsonObject();
            if (code.get("ownerId").getAsLong() == me(store) && code.get("status").getAsLong() == status) {
                found.add(code);
            }
        }
        return page(found, request.longParam("page", 1));
    }

    private static List<JsonElement> gifts(Store store, String field, long id) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : store.list("giftRecords")) {
            if (element.getAsJsonObject().get(field).getAsLong() == id) {
                found.add(0, element.deepCopy());
            }
        }
        return found;
    }

    /** A member as the app reads it: its fields, its profile, and the caller's remark for it. */
    private static JsonObject card(Store store, JsonObject member) {
        JsonObject card = member.deepCopy();
        card.remove("token");
        if (card.get("id").getAsLong() != me(store)) {
            card.remove("paymentPassword");
            card.remove("balance");
            card.remove("commission");
            card.remove("credit");
        }
        for (Map.Entry<String, JsonElement> field : profile(store, member).entrySet()) {
            card.add(field.getKey(), field.getValue());
        }
        JsonObject remark = remarkOf(store, card.get("id").getAsLong());
        if (remark != null) {
            card.add("remarkName", remark.get("remark"));
        }
        return card;
    }

    private static JsonObject profile(Store store, JsonObject member) {
        JsonObject profiles = store.object("memberProfiles");
        String key = member.get("id").getAsString();
        return profiles != null && profiles.has(key) ? profiles.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonObject remarkOf(Store store, long target) {
        for (JsonElement element : store.list("remarks")) {
            JsonObject remark = element.getAsJsonObject();
            if (remark.get("ownerId").getAsLong() == me(store) && remark.get("targetId").getAsLong() == target) {
                return remark;
            }
        }
        return null;
    }

    private static boolean follows(Store store, long from, long to) {
        for (JsonElement element : store.list("follows")) {
            JsonObject edge = element.getAsJsonObject();
            if (edge.get("from").getAsLong() == from && edge.get("to").getAsLong() == to) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonObject member, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String word = keyword.trim();
        return member.get("nickname").getAsString().contains(word) || member.get("id").getAsString().equals(word)
                || member.has("phoneNumber") && member.get("phoneNumber").getAsString().equals(word);
    }

    private static JsonArray page(List<JsonElement> all, long page) {
        JsonArray result = new JsonArray();
        for (int i = (int) ((Math.max(page, 1) - 1) * PAGE_SIZE); i < all.size() && result.size() < PAGE_SIZE; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    private static long me(Store store) {
        return store.member().get("id").getAsLong();
    }

    private static List<JsonElement> others(Store store) {
        List<JsonElement> others = new ArrayList<>();
        store.list("members").forEach(others::add);
        return others;
    }

    private static JsonObject byId(Store store, long id) {
        return id == me(store) ? store.member() : store.find("members", id);
    }

    private static JsonObject byImId(Store store, String imId) {
        return imId.equals(store.member().get("imId").getAsString()) ? store.member() : store.findBy("members", "imId", imId);
    }
}
