/*
 * Stand-in for the app's HTTP back end: the endpoints of GiftApi (the gift list, and sending a
 * gift, paid from the signed-in member's balance and kept in giftRecords, the payment in
 * balanceLogs).
 */
package com.soltefen.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public final class GiftRoutes implements BackendServer.Routes {

    @Override
    public void register(Map<String, BackendServer.Route> routes) {
        routes.put("mulan.gift", (request, store) -> store.list("gifts"));
        routes.put("mulan.gift.song", GiftRoutes::send);
    }

    /**
     * Sends num of gift id to the member whose imId is receive_id: the price times num comes off
     * the balance (status -1 when the balance is short) and a gift record is kept.
     */
    private static Object send(Request request, Store store) {
        JsonObject receiver = store.findBy("members", "imId", request.require("receive_id"));
        JsonObject gift = store.find("gifts", request.longParam("id", 0));
        long num = request.longParam("num", 1);
        if (num < 1) {
            throw new ApiException("礼物数量不正确");
        }
        JsonObject member = store.member();
        BigDecimal total = gift.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(num));
        BigDecimal balance = member.get("balance").getAsBigDecimal();
        if (balance.compareTo(total) < 0) {
            throw new ApiException(-1, "余额不足");
        }
        member.addProperty("balance", balance.subtract(total));

        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId());
        record.addProperty("giftId", gift.get("id").getAsLong());
        record.addProperty("name", gift.get("name").getAsString());
        record.addProperty("icon", gift.get("icon").getAsString());
        record.addProperty("price", gift.get("price").getAsBigDecimal());
        record.addProperty("num", num);
        record.addProperty("total", total);
        record.addProperty("senderId", member.get("id").getAsLong());
        record.addProperty("senderImId", member.get("imId").getAsString());
        record.addProperty("senderNickname", member.get("nickname").getAsString());
        record.addProperty("receiverId", receiver.get("id").getAsLong());
        record.addProperty("receiverImId", receiver.get("imId").getAsString());
        record.addProperty("receiverNickname", receiver.get("nickname").getAsString());
        record.addProperty("createTime", Store.now());
        store.list("giftRecords").add(record);

        // 余额明细 (balanceLogs, type 0 为余额) 记下这笔支出, 新的在前
        WalletRoutes.addLog(store, 0, "赠送礼物", "-" + total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return record;
    }
}
