/*
 * Stand-in for the app's HTTP back end: the home grids and top placement, the "My" tab summary,
 * the member's own profile, login and payment passwords, phone number, real-name verification,
 * the share code, tasks and the settings documents (seed homemy.json).
 */
package com.soltefen.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class ProfileRoutes implements BackendServer.Routes {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Map<String, BackendServer.Route> routes) {
        routes.put("member.info", ProfileRoutes::myInfo);
        routes.put("member.info.submit", ProfileRoutes::saveProfile);
        routes.put("member.updpwd", ProfileRoutes::loginPassword);
        routes.put("member.bind", ProfileRoutes::bindPhone);
        routes.put("member.paypwd", ProfileRoutes::paymentPassword);
        routes.put("member.realname", ProfileRoutes::realName);
        routes.put("mulan.member.home", (BackendServer.GuestRoute) ProfileRoutes::home);   // 同城 is shown to a guest
        routes.put("mulan.member.stick", (request, store) -> stickInfo(store));
        routes.put("mulan.member.stick.pay", ProfileRoutes::stickPay);
        routes.put("mulan.member.qrcode", ProfileRoutes::qrCode);
        routes.put("mulan.task", (request, store) -> taskInfo(store));
        routes.put("mulan.task.delete", ProfileRoutes::deleteTask);
        routes.put("newPort.article.privacy", (request, store) -> article(store, "privacy"));
        routes.put("newPort.article.agreement", (request, store) -> article(store, "agreement"));
        routes.put("newPort.article.about", (request, store) -> article(store, "about"));
    }

    /** The member's summary: profile, level, balances and the count of their orders by state. */
    private static Object myInfo(Request request, Store store) {
        JsonObject info = store.member().deepCopy();
        info.remove("token");
        info.remove("loginPassword");
        JsonObject qty = new JsonObject();
        qty.addProperty("waitPaymentQty", countOrders(store, 0, false));
        qty.addProperty("waitDeliveryQty", countOrders(store, 1, false));
        qty.addProperty("waitReceiveQty", countOrders(store, 2, false));
        qty.addProperty("waitEvaluatioQty", countOrders(store, 3, true));
        info.add("orderQty", qty);
        return info;
    }

    /** Orders of the state (0 unpaid, 1 paid, 2 sent, 3 received); for 3 only those not yet commented. */
    private static int countOrders(Store store, int status, boolean uncommented) {
        int n = 0;
        for (JsonElement element : store.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("status") && order.get("status").getAsInt() == status
                    && !(uncommented && order.has("iscomment") && order.get("iscomment").getAsInt() != 0)) {
                n++;
            }
        }
        return n;
    }

    private static Object saveProfile(Request request, Store store) {
        String nickname = request.require("nickname").trim();
        if (nickname.isEmpty()) {
            throw new ApiException("昵称不能为空");
        }
        store.member().addProperty("nickname", nickname);
        if (request.param("avatar") != null) {
            store.member().addProperty("avatarUrl", request.param("avatar"));
        }
        return null;
    }

    private static Object loginPassword(Request request, Store store) {
        JsonObject member = store.member();
        if (!member.get("loginPassword").getAsString().equals(request.require("oldpwd"))) {
            throw new ApiException("旧密码错误");
        }
        String pwd = request.require("pwd");
        if (pwd.length() < 6) {
            throw new ApiException("新密码至少6位");
        }
        member.addProperty("loginPassword", pwd);
        return null;
    }

    private static Object bindPhone(Request request, Store store) {
        String mobile = request.require("mobile");
        CommonRoutes.checkVerifyCode(store, mobile, request.require("verifycode"));
        store.member().addProperty("phoneNumber", mobile);
        return null;
    }

    /** Sets the payment password; the code must have been sent to the member's own phone. */
    private static Object paymentPassword(Request request, Store store) {
        String mobile = request.require("mobile");
        JsonObject member = store.member();
        if (!member.has("phoneNumber") || !member.get("phoneNumber").getAsString().equals(mobile)) {
            throw new ApiException("手机号与绑定手机号不一致");
        }
        String pwd = request.require("pwd");
        if (!pwd.matches("\\d{6}")) {
            throw new ApiException("支付密码必须为6位数字");
        }
        CommonRoutes.checkVerifyCode(store, mobile, request.require("verifycode"));
        member.addProperty("paymentPassword", pwd);
        return null;
    }

    /** Keeps the request (realNameRequests) and marks the member as under review (1). */
    private static Object realName(Request request, Store store) {
        String name = request.require("realname").trim();
        String idCard = request.require("idcard").trim();
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            throw new ApiException("身份证号码不正确");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("id", store.nextId());
        kept.addProperty("realname", name);
        kept.addProperty("idcard", idCard);
        kept.addProperty("front", request.param("front"));
        kept.addProperty("back", request.param("back"));
        kept.addProperty("createTime", Store.now());
        store.list("realNameRequests").add(kept);
        store.member().addProperty("realNameStatus", 1);
        return null;
    }

    /** Seconds of top placement the member has left. */
    private static long stickLeft(JsonObject profile) {
        long until = profile.has("stickUntil") ? profile.get("stickUntil").getAsLong() : 0;
        return Math.max(0, until - System.currentTimeMillis() / 1000);
    }

    /** Everyone on the home grids (the members and the signed-in member), with their home fields. */
    private static List<JsonObject> profiles(Store store) {
        JsonObject extras = store.object("homeGrid");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : store.list("members")) {
            JsonObject profile = element.getAsJsonObject().deepCopy();
            JsonElement extra = extras.get(profile.get("id").getAsString());
            if (extra != null) {
                extra.getAsJsonObject().entrySet().forEach(e -> profile.add(e.getKey(), e.getValue()));
            }
            all.add(profile);
        }
        all.add(store.member());
        // 推荐: profiles on top first (most time left first), then the most popular (hot), then by id
        all.sort(Comparator.comparingLong(ProfileRoutes::stickLeft).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject p) -> intOf(p, "hot")).reversed())
                .thenComparingLong(p -> p.get("id").getAsLong()));
        return all;
    }

    private static int intOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    /** type 1 recommended, 2 nearby (within nearbyKm, nearest first), 3 same city; filtered and paged. */
    private static Object home(Request request, Store store) {
        long type = request.longParam("type", 1);
        long sex = request.longParam("sex", 0);
        long age = request.longParam("age", 0);
        long appearance = request.longParam("appearance", 0);
        String keyword = request.param("keyword");
        int page = (int) Math.max(1, request.longParam("page", 1));
        JsonObject settings = store.object("homeSettings");
        String city = store.member().has("city") ? store.member().get("city").getAsString() : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : profiles(store)) {
            if ((sex != 0 && intOf(p, "sex") != sex) || (age != 0 && intOf(p, "age") > age)
                    || (appearance != 0 && intOf(p, "appearance") != appearance)) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty() && !p.get("nickname").getAsString().contains(keyword)
                    && !p.get("id").getAsString().equals(keyword)) {
                continue;
            }
            if (type == 2 && (!p.has("distance") || p.get("distance").getAsDouble() > settings.get("nearbyKm").getAsDouble())) {
                continue;
            }
            if (type == 3 && (!p.has("city") || !p.get("city").getAsString().equals(city))) {
                continue;
            }
            found.add(p);
        }
        if (type == 2) {
            found.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject p = found.get(i);
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "imId", "nickname", "avatarUrl", "sex", "age"}) {
                if (p.has(field)) {
                    item.add(field, p.get(field));
                }
            }
            if (p.has("city")) {
                item.add("address", p.get("city"));
            }
            result.add(item);
        }
        return result;
    }

    private static Object stickInfo(Store store) {
        JsonObject member = store.member();
        int rank = profiles(store).indexOf(member) + 1;
        JsonObject info = new JsonObject();
        info.addProperty("rank", rank);
        for (String field : new String[]{"avatarUrl", "nickname", "age", "sex"}) {
            if (member.has(field)) {
                info.add(field, member.get(field));
            }
        }
        info.addProperty("stickExcessTime", stickLeft(member));
        info.addProperty("stickNumber", intOf(member, "stickNumber"));
        info.add("stickTotalPrice", member.has("stickTotalPrice") ? member.get("stickTotalPrice") : null);
        info.add("stickPrice", store.object("homeSettings").get("stickPrice"));
        return info;
    }

    /** Takes the price off the balance (with its balance record) and adds stickSeconds of top placement. */
    private static Object stickPay(Request request, Store store) {
        JsonObject settings = store.object("homeSettings");
        BigDecimal price = settings.get("stickPrice").getAsBigDecimal();
        if (new BigDecimal(request.require("money")).compareTo(price) != 0) {
            throw new ApiException("置顶价格已变化, 请重新打开");
        }
        JsonObject member = store.member();
        BigDecimal balance = member.get("balance").getAsBigDecimal();
        if (balance.compareTo(price) < 0) {
            throw new ApiException("金币不足");
        }
        member.addProperty("balance", balance.subtract(price));
        long now = System.currentTimeMillis() / 1000;
        member.addProperty("stickUntil", Math.max(now, now + stickLeft(member)) + settings.get("stickSeconds").getAsLong());
        member.addProperty("stickNumber", intOf(member, "stickNumber") + 1);
        BigDecimal total = member.has("stickTotalPrice") ? member.get("stickTotalPrice").getAsBigDecimal() : BigDecimal.ZERO;
        member.addProperty("stickTotalPrice", total.add(price));
        WalletRoutes.addLog(store, 0, "金币置顶", "-" + price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return null;
    }

    /** The member's invite code (issued once) and the invite link it stands for. */
    private static Object qrCode(Request request, Store store) {
        JsonObject member = store.member();
        if (!member.has("inviteCode")) {
            member.addProperty("inviteCode", Long.toString(member.get("id").getAsLong() * 7919 + store.nextId(), 36).toUpperCase());
        }
        String code = member.get("inviteCode").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("inviteCode", code);
        info.addProperty("url", store.object("homeSettings").get("inviteUrl").getAsString() + code);
        return info;
    }

    private static Object taskInfo(Store store) {
        JsonObject info = new JsonObject();
        info.add("taskList", store.list("tasks"));
        return info;
    }

    private static Object deleteTask(Request request, Store store) {
        String id = request.require("id");
        JsonArray tasks = store.list("tasks");
        for (JsonElement element : tasks) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                tasks.remove(element);
                return null;
            }
        }
        throw new ApiException("任务不存在");
    }

    private static Object article(Store store, String key) {
        return store.object("articles").get(key).getAsString();
    }
}
