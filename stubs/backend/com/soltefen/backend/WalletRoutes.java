/*
 * Stand-in for the app's HTTP back end: the wallet area's endpoints (receiving addresses, bank
 * cards and Alipay accounts, balance/commission/points records, withdrawal, recharge, payment
 * password, system notices, feedback, common phrases, albums and the promoted team).
 */
package com.soltefen.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.UUID;

public final class WalletRoutes implements BackendServer.Routes {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Map<String, BackendServer.Route> routes) {
        routes.put("member.address.list", (request, store) -> {
            JsonObject result = new JsonObject();
            result.add("list", page(store.list("addresses"), request));
            return result;
        });
        routes.put("member.address.submit", WalletRoutes::saveAddress);
        routes.put("member.address.delete", (request, store) -> remove(store, "addresses", request.longParam("id", 0)));
        routes.put("member.card.list", (request, store) -> pageData(page(ofType(store.list("cards"), "type", request.require("type")), request)));
        routes.put("member.card.submit", WalletRoutes::saveCard);
        routes.put("member.card.delete", (request, store) -> remove(store, "cards", request.longParam("id", 0)));
        routes.put("member.log.summary", WalletRoutes::commissionSummary);
        routes.put("member.log.list", (request, store) -> pageData(page(ofType(store.list("balanceLogs"), "type", request.require("type")), request)));
        routes.put("member.withdraw.info", WalletRoutes::withdrawalInfo);
        routes.put("member.withdraw.submit", WalletRoutes::withdraw);
        routes.put("member.recharge.info", WalletRoutes::rechargeInfo);
        routes.put("member.recharge.submit", WalletRoutes::submitRecharge);
        routes.put("member.paypwd.submit", WalletRoutes::setPaymentPassword);
        routes.put("member.notice.list", (request, store) -> pageData(page(store.list("notices"), request)));
        routes.put("member.notice.detail", (request, store) -> store.find("notices", request.longParam("id", 0)));
        routes.put("member.feedback.hint", (request, store) -> store.object("customerService").get("wechat").getAsString());
        routes.put("member.feedback.submit", WalletRoutes::submitFeedback);
        routes.put("member.phrase.submit", WalletRoutes::savePhrase);
        routes.put("member.album.list", (request, store) -> page(ofType(store.list("albums"), "albumId", request.require("albumId")), request));
        routes.put("member.team.list", (request, store) -> {
            JsonObject result = new JsonObject();
            result.addProperty("total", store.list("team").size());
            result.add("list", page(store.list("team"), request));
            return result;
        });
    }

    /** Page {@code page} (from 1) of the items, PAGE_SIZE a page. */
    private static JsonArray page(JsonArray items, Request request) {
        long page = Math.max(1, request.longParam("page", 1));
        JsonArray result = new JsonArray();
        for (long i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            result.add(items.get((int) i));
        }
        return result;
    }

    /** A PageResponse result: {"listData":[...]}. */
    private static JsonObject pageData(JsonArray list) {
        JsonObject result = new JsonObject();
        result.add("listData", list);
        return result;
    }

    private static JsonArray ofType(JsonArray items, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                result.add(item);
            }
        }
        return result;
    }

    private static Object remove(Store store, String name, long id) {
        JsonObject item = store.find(name, id);
        store.list(name).remove(item);
        if (item.get("isDefault").getAsInt() == 1) {
            // 删除默认后, 同类的第一条成为默认
            for (JsonElement other : store.list(name)) {
                if (!item.has("type") || other.getAsJsonObject().get("type").equals(item.get("type"))) {
                    other.getAsJsonObject().addProperty("isDefault", 1);
                    break;
                }
            }
        }
        return null;
    }

    /** Makes the item the only default of its kind (same type, when the items have one). */
    private static void makeDefault(Store store, String name, JsonObject item) {
        for (JsonElement other : store.list(name)) {
            if (!item.has("type") || other.getAsJsonObject().get("type").equals(item.get("type"))) {
                other.getAsJsonObject().addProperty("isDefault", 0);
            }
        }
        item.addProperty("isDefault", 1);
    }

    private static Object saveAddress(Request request, Store store) {
        String phone = request.require("phoneNumber");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException("手机号码格式不正确");
        }
        long id = request.longParam("id", 0);
        JsonObject address = id == 0 ? new JsonObject() : store.find("addresses", id);
        address.addProperty("nickName", request.require("nickName"));
        address.addProperty("phoneNumber", phone);
        for (String field : new String[]{"province", "city", "area", "detailAddress"}) {
            address.addProperty(field, request.require(field));
        }
        if (id == 0) {
            address.addProperty("id", store.nextId());
            address.addProperty("isDefault", 0);
            store.list("addresses").add(address);
        }
        if (request.longParam("isDefault", 0) == 1 || store.list("addresses").size() == 1) {
            makeDefault(store, "addresses", address);
        } else {
            address.addProperty("isDefault", 0);
        }
        return null;
    }

    private static Object saveCard(Request request, Store store) {
        long type = request.longParam("type", 0);
        if (type != 1 && type != 2) {
            throw new ApiException("账号类型不正确");
        }
        long id = request.longParam("id", 0);
        JsonObject card = id == 0 ? new JsonObject() : store.find("cards", id);
        card.addProperty("type", type);
        card.addProperty("realName", request.require("realName"));
        card.addProperty("cardNumber", request.require("cardNumber"));
        if (id == 0) {
            card.addProperty("id", store.nextId());
            card.addProperty("isDefault", ofType(store.list("cards"), "type", String.valueOf(type)).size() == 0 ? 1 : 0);
            store.list("cards").add(card);
        } else if (ofType(store.list("cards"), "type", String.valueOf(type)).size() == 1) {
            makeDefault(store, "cards", card);
        }
        return null;
    }

    /** The commission records summed by kind: 未拼中广告补贴 (notMoney), 销售业绩提成 (teamMoney), 分红 (poolRate). */
    private static Object commissionSummary(Request request, Store store) {
        JsonObject summary = new JsonObject();
        String time = "";
        for (String kind : new String[]{"notMoney", "teamMoney", "poolRate"}) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement element : ofType(store.list("commissionLogs"), "kind", kind)) {
                sum = sum.add(element.getAsJsonObject().get("money").getAsBigDecimal());
                String logTime = element.getAsJsonObject().get("time").getAsString();
                time = logTime.compareTo(time) > 0 ? logTime : time;
            }
            summary.addProperty(kind, money(sum));
        }
        summary.addProperty("time", time);
        return summary;
    }

    private static Object withdrawalInfo(Request request, Store store) {
        long type = request.longParam("type", 0);
        if (type != 1 && type != 2) {
            throw new ApiException("提现方式不正确");
        }
        JsonObject config = store.object("withdrawConfig");
        JsonObject info = new JsonObject();
        info.addProperty("withdrawalBalance", money(store.member().get("balance").getAsBigDecimal()));
        info.addProperty("withdrawalCommission", money(store.member().get("commission").getAsBigDecimal()));
        info.addProperty("withdrawFee", config.get("fee").getAsString());
        info.addProperty("withdrawlCharge", config.get("taxRate").getAsString());
        info.add("cardList", ofType(store.list("cards"), "type", String.valueOf(type)));
        return info;
    }

    /**
     * Takes the amount off the balance (sourceType 0) or the commission (1) and keeps a withdrawal
     * to the card (payType 3 bank card, 2 Alipay) of the amount less the fee and the tax, paid out
     * the next day.
     */
    private static Object withdraw(Request request, Store store) {
        long payType = request.longParam("payType", 0);
        if (payType != 2 && payType != 3) {
            throw new ApiException("提现方式不正确");
        }
        JsonObject card = store.find("cards", request.longParam("cardId", 0));
        if (card.get("type").getAsLong() != (payType == 3 ? 1 : 2)) {
            throw new ApiException("提现账号与提现方式不符");
        }
        String source = request.longParam("sourceType", 0) == 1 ? "commission" : "balance";
        BigDecimal amount = new BigDecimal(request.require("money")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal available = store.member().get(source).getAsBigDecimal();
        if (amount.signum() <= 0) {
            throw new ApiException("提现金额必须大于0");
        }
        if (amount.compareTo(available) > 0) {
            throw new ApiException("可提现金额不足");
        }
        JsonObject config = store.object("withdrawConfig");
        BigDecimal fee = config.get("fee").getAsBigDecimal();
        BigDecimal tax = amount.multiply(config.get("taxRate").getAsBigDecimal()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        if (amount.compareTo(fee.add(tax)) <= 0) {
            throw new ApiException("提现金额不足以支付手续费");
        }
        store.member().addProperty(source, available.subtract(amount));
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("id", store.nextId());
        withdrawal.addProperty("cardId", card.get("id").getAsLong());
        withdrawal.addProperty("source", source);
        withdrawal.addProperty("money", money(amount));
        withdrawal.addProperty("fee", money(fee.add(tax)));
        withdrawal.addProperty("actual", money(amount.subtract(fee).subtract(tax)));
        withdrawal.addProperty("status", "待到账");
        withdrawal.addProperty("createTime", Store.now());
        store.list("withdrawals").add(withdrawal);
        if (source.equals("balance")) {
            addLog(store, 0, "提现", "-" + money(amount));
        }
        return null;
    }

    private static Object rechargeInfo(Request request, Store store) {
        JsonObject info = store.object("rechargeConfig").deepCopy();
        info.add("balance", store.member().get("balance"));
        return info;
    }

    /** Keeps an unpaid recharge order and answers its pay parameters; the balance grows only once it is paid. */
    private static Object submitRecharge(Request request, Store store) {
        long payType = request.longParam("payType", 0);
        JsonObject config = store.object("rechargeConfig");
        if ((payType != 1 || config.get("openAlipay").getAsInt() != 1) && (payType != 2 || config.get("openWechat").getAsInt() != 1)) {
            throw new ApiException("不支持该充值方式");
        }
        BigDecimal amount = new BigDecimal(request.require("money")).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) {
            throw new ApiException("充值金额必须大于0");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", store.nextId());
        order.addProperty("orderSn", "RC" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        order.addProperty("payType", payType);
        order.addProperty("money", money(amount));
        order.addProperty("status", 0);
        order.addProperty("createTime", Store.now());
        store.list("rechargeOrders").add(order);
        // The Alipay SDK's app payment expects an order string that the server has signed, with
        // app_id and a sign among its fields; this string carries neither, only the order number,
        // the amount and a subject, so the SDK can't open a real payment with it.
        if (payType == 1) {
            // 支付宝: 订单串
            return "out_trade_no=" + order.get("orderSn").getAsString() + "&total_amount=" + money(amount) + "&subject=recharge";
        }
        // 微信: 调起支付的参数
        JsonObject params = new JsonObject();
        // The appid, partnerid and sign are fixed text, and prepayid is this order's own number.
        // In WeChat Pay the prepayid comes from WeChat's order API, and the sign is computed over
        // the other fields with the merchant key, so these parameters can't start a real payment.
        params.addProperty("appid", "wx-stand-in");
        params.addProperty("partnerid", "stand-in");
        params.addProperty("prepayid", order.get("orderSn").getAsString());
        params.addProperty("package", "Sign=WXPay");
        params.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.addProperty("sign", "stand-in");
        return params.toString();
    }

    /** Sets the payment password; the ID card given must be the one bound to the member. */
    private static Object setPaymentPassword(Request request, Store store) {
        String password = request.require("password");
        if (!password.matches("\\d{6}")) {
            throw new ApiException("支付密码必须为6位数字");
        }
        String idCard = request.require("idcard").trim();
        JsonObject member = store.member();
        if (!member.has("idcard") || !idCard.equalsIgnoreCase(member.get("idcard").getAsString())) {
            throw new ApiException("身份证号与绑定的身份证号不一致");
        }
        member.addProperty("paymentPassword", password);
        return null;
    }

    private static Object submitFeedback(Request request, Store store) {
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", store.nextId());
        feedback.addProperty("content", request.require("content"));
        JsonArray images = new JsonArray();
        String joined = request.param("images");
        if (joined != null && !joined.isEmpty()) {
            for (String url : joined.split(",")) {
                images.add(url);
            }
        }
        feedback.add("images", images);
        feedback.addProperty("createTime", Store.now());
        store.list("feedbacks").add(feedback);
        return null;
    }

    /** Keeps a new phrase (id 0) or changes one, and answers its id. */
    private static Object savePhrase(Request request, Store store) {
        long id = request.longParam("id", 0);
        JsonObject phrase = id == 0 ? new JsonObject() : store.find("phrases", id);
        phrase.addProperty("content", request.require("content"));
        if (id == 0) {
            phrase.addProperty("id", store.nextId());
            store.list("phrases").add(phrase);
        }
        return phrase.get("id").getAsLong();
    }

    static void addLog(Store store, int type, String title, String money) {
        JsonObject log = new JsonObject();
        log.addProperty("id", store.nextId());
        log.addProperty("type", type);
        log.addProperty("title", title);
        log.addProperty("money", money);
        log.addProperty("time", Store.now());
        // 新的记录在前
        JsonArray logs = store.list("balanceLogs");
        logs.add(log);
        for (int i = logs.size() - 1; i > 0; i--) {
            logs.set(i, logs.get(i - 1));
        }
        logs.set(0, log);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
