/*
 * Stand-in for the app's HTTP back end: the member's orders (seed backend/orders.json), placed
 * from one goods item or from the selected cart lines, paid at once from the balance or the
 * commission or left unpaid for WeChat and Alipay (their pay parameters are answered), paid later
 * from the list, cancelled, received and commented.
 *
 * Stored shape: orders {id, orderSn, status (0 unpaid, 1 paid, 2 sent, 3 received, -1 cancelled),
 *   iscomment 0|1, isgroup 0|1, payType (credit|commission|wechat|alipay), receiver (the address),
 *   lines [{goodsId, optionId, title, imageUrl, optionTitle, total, marketPrice (cash part of the
 *   price), deductioIntegral (points a piece)}], price (cash to pay), deductCredit (points used),
 *   dispatchPrice, remark, autoGroup, createTime, paymentTime, deliveryTime, receiveTime,
 *   logisticsSn, logisticsCompany}
 * Placing an order takes the stock and the points (one a yuan) and empties the ordered cart lines;
 * cancelling gives stock and points back. Comments go to the goods' comments. A group-buy order,
 * once paid, makes the member's group-buy record (GroupBuyRoutes.join).
 */
package com.soltefen.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class OrderRoutes implements BackendServer.Routes {

    @Override
    public void register(Map<String, BackendServer.Route> routes) {
        routes.put("order.create.submit", OrderRoutes::create);
        routes.put("order.get_list", (request, store) -> {
            long status = request.longParam("status", 0);
            List<JsonObject> list = new ArrayList<>();
            for (int i = store.list("orders").size() - 1; i >= 0; i--) {   // 新的在前
                JsonObject order = store.list("orders").get(i).getAsJsonObject();
                if (order.get("status").getAsLong() == status) {
                    list.add(orderBean(order));
                }
            }
            return GoodsRoutes.page(list, request);
        });
        routes.put("order.detail", (request, store) -> {
            JsonObject order = store.find("orders", request.longParam("id", 0));
            Map<String, Object> detail = new HashMap<>();
            detail.put("receiveAddressBean", order.get("receiver"));
            detail.put("goodsItemList", order.get("lines"));
            detail.put("orderBean", orderBean(order));
            return detail;
        });
        routes.put("order.op.cancel", OrderRoutes::cancel);
        routes.put("order.pay.complete", (request, store) -> {
            JsonObject order = inStatus(store, request, 0, "订单不是待付款状态");
            String payType = request.require("paytype");
            if (!payType.equals("credit") && !payType.equals("commission")) {
                throw new ApiException("不支持该支付方式");
            }
            pay(store, order, payType);
            return null;
        });
        routes.put("order.op.finish", (request, store) -> {
            JsonObject order = inStatus(store, request, 2, "订单不是待收货状态");
            order.addProperty("status", 3);
            order.addProperty("receiveTime", Store.now());
            return null;
        });
        routes.put("order.comment", (request, store) -> {
            JsonObject order = commentable(store, request.longParam("id", 0));
            Map<String, Object> data = new HashMap<>();
            data.put("goodsItemList", order.get("lines"));
            return data;
        });
        routes.put("order.comment.submit", OrderRoutes::comment);
    }

    private static JsonObject inStatus(Store store, Request request, int status, String refusal) {
        JsonObject order = store.find("orders", request.longParam("id", 0));
        if (order.get("status").getAsInt() != status) {
            throw new ApiException(refusal);
        }
        return order;
    }

    private static JsonObject commentable(Store store, long orderId) {
        JsonObject order = store.find("orders", orderId);
        if (order.get("status").getAsInt() != 3) {
            throw new ApiException("订单收货后才能评价");
        }
        if (order.get("iscomment").getAsInt() != 0) {
            throw new ApiException("订单已评价");
        }
        return order;
    }

    /** The order as the app's OrderBean shows it. */
    private static JsonObject orderBean(JsonObject order) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "orderSn", "status", "price", "deductCredit", "dispatchPrice", "createTime",
                "paymentTime", "deliveryTime", "receiveTime", "logisticsSn", "logisticsCompany"}) {
            bean.add(key, order.get(key));
        }
        int status = order.get("status").getAsInt();
        int commented = order.get("iscomment").getAsInt();
        bean.addProperty("commentStatus", commented);
        bean.addProperty("orderType", order.get("isgroup").getAsInt());
        bean.addProperty("paymentStatus", status == -1 ? "已取消" : status == 3 && commented == 1 ? "已完成"
                : new String[]{"待付款", "待发货", "待收货", "待评价"}[status]);
        bean.addProperty("paymentType", Map.of("credit", "余额支付", "commission", "佣金支付",
                "wechat", "微信支付", "alipay", "支付宝支付").get(order.get("payType").getAsString()));
        int total = 0;
        for (JsonElement line : order.getAsJsonArray("lines")) {
            total += line.getAsJsonObject().get("total").getAsInt();
        }
        bean.addProperty("totla", total);
        bean.add("goodsItemList", order.get("lines"));
        return bean;
    }

    /** The stored option (or the goods itself when it has no options) that holds the stock. */
    private static JsonObject stockOf(JsonObject goods, long optionId, boolean group) {
        if (!goods.has("options") && optionId == 0) {
            return goods;
        }
        for (JsonElement e : goods.has("options") ? goods.getAsJsonArray("options") : new JsonArray()) {
            JsonObject option = e.getAsJsonObject();
            if ((group ? option.get("groupId") : option.get("id")).getAsLong() == optionId) {
                return option;
            }
        }
        throw new ApiException("请选择商品规格");
    }

    /** One order line: the goods at its option's price (the group price for a group buy), less its points. */
    private static JsonObject line(JsonObject goods, long optionId, int total, boolean group) {
        JsonObject priced = null;
        for (JsonObject option : GoodsRoutes.options(goods, group)) {
            if ((group ? option.get("groupId") : option.get("id")).getAsLong() == optionId) {
                priced = option;
            }
        }
        if (priced == null) {
            throw new ApiException("请选择商品规格");
        }
        if (total < 1) {
            throw new ApiException("数量不能少于1");
        }
        if (total > stockOf(goods, optionId, group).get("stock").getAsInt()) {
            throw new ApiException("库存不足");
        }
        float deduct = group ? 0 : goods.get("deduct").getAsFloat();
        JsonObject line = new JsonObject();
        line.add("goodsId", goods.get("id"));
        line.addProperty("optionId", optionId);
        line.add("title", goods.get("title"));
        line.add("imageUrl", goods.get("imageUrl"));
        line.add("optionTitle", goods.has("options") ? priced.get("title") : null);
        line.addProperty("total", total);
        line.addProperty("marketPrice", scaled(priced.get("marketPrice").getAsBigDecimal().subtract(BigDecimal.valueOf(deduct))));
        line.addProperty("deductioIntegral", deduct);
        return line;
    }

    private static Object create(Request request, Store store) {
        boolean group = request.longParam("isgroup", 0) == 1;
        String payType = request.require("paytype");
        if (!List.of("credit", "commission", "wechat", "alipay").contains(payType)) {
            throw new ApiException("请选择一种支付方式");
        }
        JsonObject address = store.find("addresses", request.longParam("addressid", 0));
        JsonArray lines = new JsonArray();
        List<JsonObject> cartLines = new ArrayList<>();
        if (request.longParam("fromcart", 0) != 0) {
            for (JsonElement e : store.list("cart")) {
                JsonObject cartLine = e.getAsJsonObject();
                if (cartLine.get("selected").getAsInt() == 1) {
                    lines.add(line(store.find("goods", cartLine.get("goodsId").getAsLong()),
                            cartLine.get("optionId").getAsLong(), cartLine.get("total").getAsInt(), false));
                    cartLines.add(cartLine);
                }
            }
            if (lines.size() == 0) {
                throw new ApiException("请选择要结算的商品");
            }
        } else {
            JsonObject goods = group ? store.findBy("goods", "gid", request.require("id")) : store.find("goods", request.longParam("id", 0));
            lines.add(line(goods, request.longParam("optionid", 0), (int) request.longParam("total", 1), group));
        }
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal points = BigDecimal.ZERO;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            BigDecimal total = BigDecimal.valueOf(line.get("total").getAsInt());
            cash = cash.add(line.get("marketPrice").getAsBigDecimal().multiply(total));
            points = points.add(line.get("deductioIntegral").getAsBigDecimal().multiply(total));
        }
        // 不用积分时积分部分也付现金; 积分不够时只抵扣现有的积分
        BigDecimal credit = store.member().get("credit").getAsBigDecimal();
        BigDecimal used = request.longParam("deduct", 0) == 1 ? points.min(credit) : BigDecimal.ZERO;
        BigDecimal price = cash.add(points).subtract(used);
        if (!payType.equals("wechat") && !payType.equals("alipay")) {
            checkFunds(store, payType, price);
        }

        JsonObject order = new JsonObject();
        long id = store.nextId();
        order.addProperty("id", id);
        order.addProperty("orderSn", "SH" + Store.now().replaceAll("\\D", "") + id);
        order.addProperty("status", 0);
        order.addProperty("iscomment", 0);
        order.addProperty("isgroup", group ? 1 : 0);
        order.addProperty("autoGroup", request.longParam("autogroup", 0));
        order.addProperty("payType", payType);
        order.add("receiver", address.deepCopy());
        order.add("lines", lines);
        order.addProperty("price", scaled(price));
        order.addProperty("deductCredit", used);
        order.addProperty("dispatchPrice", 0);
        order.addProperty("remark", request.param("remark"));
        order.addProperty("createTime", Store.now());
        store.list("orders").add(order);
        takeStock(store, order, -1);
        if (used.signum() > 0) {
            store.member().addProperty("credit", credit.subtract(used));
            WalletRoutes.addLog(store, 4, "积分抵扣", "-" + used.stripTrailingZeros().toPlainString());
        }
        for (JsonObject cartLine : cartLines) {
            store.list("cart").remove(cartLine);
        }

        Map<String, Object> result = new HashMap<>();
        result.put("orderId", id);
        if (payType.equals("alipay")) {
            result.put("paid", 0);
            // Alipay's app SDK takes a signed order string in which app_id, method, sign and other
            // fields sit beside a biz_content that carries out_trade_no, total_amount and subject.
            // This stub passes only those three fields, as plain query pairs with no signature.
            result.put("payInfo", "out_trade_no=" + order.get("orderSn").getAsString() + "&total_amount=" + money(price)
                    + "&subject=order-" + id);
        } else if (payType.equals("wechat")) {
            // WeChat Pay's app payment request takes these seven fields, but in WeChat Pay the
            // prepayid comes from WeChat's unified order call and the sign is computed over the
            // other fields. This stub instead sends a fixed appid, partnerid and sign, and uses
            // the order number as the prepayid.
            JsonObject params = new JsonObject();
            params.addProperty("appid", "wx-stand-in");
            params.addProperty("partnerid", "stand-in");
            params.addProperty("prepayid", order.get("orderSn").getAsString());
            params.addProperty("package", "Sign=WXPay");
            params.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.addProperty("sign", "stand-in");
            result.put("paid", 0);
            result.put("payInfo", params);
        } else {
            pay(store, order, payType);
            result.put("paid", 1);
        }
        return result;
    }

    private static void checkFunds(Store store, String payType, BigDecimal price) {
        String source = payType.equals("commission") ? "commission" : "balance";
        if (price.compareTo(store.member().get(source).getAsBigDecimal()) > 0) {
            throw new ApiException(source.equals("balance") ? "余额不足" : "佣金不足");
        }
    }

    /** Takes the price off the balance (credit) or the commission and marks the order paid. */
    private static void pay(Store store, JsonObject order, String payType) {
        BigDecimal price = order.get("price").getAsBigDecimal();
        checkFunds(store, payType, price);
        String source = payType.equals("commission") ? "commission" : "balance";
        store.member().addProperty(source, store.member().get(source).getAsBigDecimal().subtract(price));
        order.addProperty("payType", payType);
        order.addProperty("status", 1);
        order.addProperty("paymentTime", Store.now());
        WalletRoutes.addLog(store, source.equals("balance") ? 0 : 1, "购物消费", "-" + money(price));
        if (order.get("isgroup").getAsInt() == 1) {
            GroupBuyRoutes.join(store, order);
        }
    }

    /** Moves each line's quantity out of (sign -1) or back into (+1) its stock. */
    private static void takeStock(Store store, JsonObject order, int sign) {
        boolean group = order.get("isgroup").getAsInt() == 1;
        for (JsonElement e : order.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject holder = stockOf(store.find("goods", line.get("goodsId").getAsLong()), line.get("optionId").getAsLong(), group);
            holder.addProperty("stock", holder.get("stock").getAsInt() + sign * line.get("total").getAsInt());
        }
    }

    private static Object cancel(Request request, Store store) {
        JsonObject order = inStatus(store, request, 0, "订单不能取消");
        order.addProperty("status", -1);
        takeStock(store, order, 1);
        BigDecimal used = order.get("deductCredit").getAsBigDecimal();
        if (used.signum() > 0) {
            store.member().addProperty("credit", store.member().get("credit").getAsBigDecimal().add(used));
            WalletRoutes.addLog(store, 4, "取消订单退还积分", "+" + used.stripTrailingZeros().toPlainString());
        }
        return null;
    }

    /** Keeps one comment a goods line, written by the member, and marks the order commented. */
    private static Object comment(Request request, Store store) {
        JsonObject order = commentable(store, request.longParam("orderid", 0));
        JsonArray comments = JsonParser.parseString(request.require("comments")).getAsJsonArray();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            long goodsId = c.get("goodsId").getAsLong();
            boolean inOrder = false;
            for (JsonElement line : order.getAsJsonArray("lines")) {
                inOrder |= line.getAsJsonObject().get("goodsId").getAsLong() == goodsId;
            }
            String content = c.has("content") && !c.get("content").isJsonNull() ? c.get("content").getAsString() : "";
            JsonArray images = c.has("imageUrls") && !c.get("imageUrls").isJsonNull() ? c.getAsJsonArray("imageUrls") : new JsonArray();
            int level = c.get("level").getAsInt();
            if (!inOrder) {
                throw new ApiException("商品不在订单中");
            }
            if (content.isEmpty() && images.size() == 0) {
                throw new ApiException("评论内容和图片必填一项");
            }
            if (level < 1 || level > 5) {
                throw new ApiException("请为商品评分");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("goodsId", goodsId);
            comment.add("nickname", store.member().get("nickname"));
            comment.add("avatarUrl", store.member().get("avatarUrl"));
            comment.addProperty("level", level);
            comment.addProperty("content", content);
            comment.addProperty("createTime", Store.now().substring(0, 16));
            comment.add("imageUrls", images);
            kept.add(comment);
        }
        if (kept.size() != order.getAsJsonArray("lines").size()) {
            throw new ApiException("请评价订单中的每件商品");
        }
        for (JsonObject comment : kept) {
            comment.addProperty("id", store.nextId());
            store.list("comments").add(comment);
        }
        order.addProperty("iscomment", 1);
        return null;
    }

    private static BigDecimal scaled(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    private static String money(BigDecimal value) {
        return scaled(value).toPlainString();
    }
}
