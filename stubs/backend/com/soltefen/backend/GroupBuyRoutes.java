/*
 * Stand-in for the app's HTTP back end: the group-buy endpoints of GroupBuyApi (home with banners
 * and categories, the member's records and consignments, a record's money entries, the
 * consignment agreement, consign, cancel, pickup address, the auto-group switch). Stored (seed
 * groupbuy.json):
 *   groupBuyBanners, groupBuyCategories {id, name, imageUrl} (goods name their groupCategoryId)
 *   groupBuyRecords {id, goodsId, title, imageUrl, status, deliverType, startTime, gementTime?,
 *                    orderSn, marketPrice, paid, cancelled?, addressId?, address?}, newest last;
 *     status -1 in a group, 1 won, 2 consigned, 3 not won or cancelled, 4 to be delivered (picked up);
 *     deliverType 1 won and not yet settled (may be consigned), 2 to be delivered to an address
 *     A paid group-buy order (OrderRoutes) adds a record in a group, its payment in the ledger.
 *   groupBuyLedger {id, recordId, title, createTime, money}: what was paid or paid back for a record
 *   member.groupAutoStatus 1|0
 */
package com.soltefen.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GroupBuyRoutes implements BackendServer.Routes {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(Map<String, BackendServer.Route> routes) {
        routes.put("groups.index", (request, store) -> {
            Map<String, Object> home = new HashMap<>();
            home.put("bannerList", BackendServer.withFileUrls(store.list("groupBuyBanners"), "iconUrl", request));
            home.put("groupBuyClassifyList", store.list("groupBuyCategories"));
            return home;
        });
        routes.put("groups.team.get_list", GroupBuyRoutes::recordList);
        routes.put("groups.team.get_detail", (request, store) -> {
            JsonObject record = store.find("groupBuyRecords", request.longParam("id", 0));
            if (record.get("goodsId").getAsLong() != request.longParam("goodsid", 0)) {
                throw new ApiException("拼团记录不存在");
            }
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement e : store.list("groupBuyLedger")) {
                if (e.getAsJsonObject().get("recordId").getAsLong() == record.get("id").getAsLong()) {
                    entries.add(0, e.getAsJsonObject());
                }
            }
            return page(entries, request);
        });
        routes.put("groups.consign.agreement", (request, store) -> store.object("groupBuyAgreement").get("content").getAsString());
        routes.put("groups.team.consign", (request, store) -> {
            JsonObject record = store.find("groupBuyRecords", request.longParam("id", 0));
            if (record.get("status").getAsInt() != 1 || record.get("deliverType").getAsInt() != 1) {
                throw new ApiException("该记录不能寄售");
            }
            record.addProperty("status", 2);
            record.addProperty("gementTime", Store.now());
            pay(store, record, "寄售收入", record.get("marketPrice").getAsBigDecimal());
            return null;
        });
        routes.put("groups.team.cancel", (request, store) -> {
            JsonObject record = store.find("groupBuyRecords", request.longParam("id", 0));
            if (record.get("status").getAsInt() != -1) {
                throw new ApiException("该记录不能取消");
            }
            record.addProperty("status", 3);
            record.addProperty("cancelled", true);
            pay(store, record, "取消拼团退款", record.get("paid").getAsBigDecimal());
            return null;
        });
        routes.put("groups.team.pickup", (request, store) -> {
            JsonObject record = store.find("groupBuyRecords", request.longParam("id", 0));
            if (record.get("status").getAsInt() != 1) {
                throw new ApiException("该记录不能提货");
            }
            JsonObject address = store.find("addresses", request.longParam("addressid", 0));
            record.addProperty("status", 4);
            record.addProperty("deliverType", 2);
            record.addProperty("addressId", address.get("id").getAsLong());
            record.add("address", address.deepCopy());
            return null;
        });
        routes.put("groups.team.auto", (request, store) -> {
            int status = request.longParam("status", 0) == 1 ? 1 : 0;
            store.member().addProperty("groupAutoStatus", status);
            return null;
        });
    }

    /** One page of the member's records, newest first: all for status 0, else those of the status; with the counts over all. */
    private static Object recordList(Request request, Store store) {
        int status = (int) request.longParam("status", 0);
        int bingo = 0, noBingo = 0;
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : store.list("groupBuyRecords")) {
            JsonObject stored = e.getAsJsonObject();
            int s = stored.get("status").getAsInt();
            boolean cancelled = stored.has("cancelled") && stored.get("cancelled").getAsBoolean();
            if (s == 1 || s == 2 || s == 4) {
                bingo++;
            } else if (s == 3 && !cancelled) {
                noBingo++;
            }
            if (status == 0 || s == status) {
                JsonObject record = stored.deepCopy();
                record.addProperty("statusText", statusText(s, cancelled));
                records.add(0, record);
            }
        }
        Map<String, Object> stats = new HashMap<>();
        stats.put("bingoNum", bingo);
        stats.put("noBingoNum", noBingo);
        JsonObject member = store.member();
        stats.put("autoStatus", member.has("groupAutoStatus") ? member.get("groupAutoStatus").getAsInt() : 0);
        stats.put("recordList", page(records, request).get("listData"));
        return stats;
    }

    private static String statusText(int status, boolean cancelled) {
        switch (status) {
            case -1:
                return "拼团中";
            case 1:
                return "已拼中";
            case 4:
                return "待发货";
            case 2:
                return "已寄售";
            default:
                return cancelled ? "已取消" : "未拼中";
        }
    }

    /** The member's record of a paid group-buy order (its one line), in a group, and its payment in the ledger. */
    static void join(Store store, JsonObject order) {
        JsonObject line = order.getAsJsonArray("lines").get(0).getAsJsonObject();
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId());
        record.add("goodsId", line.get("goodsId"));
        record.addProperty("title", line.get("title").getAsString()
                + (line.get("optionTitle").isJsonNull() ? "" : " " + line.get("optionTitle").getAsString()));
        record.add("imageUrl", line.get("imageUrl"));
        record.addProperty("status", -1);
        record.addProperty("deliverType", 0);
        record.add("startTime", order.get("paymentTime"));
        record.add("orderSn", order.get("orderSn"));
        record.add("marketPrice", line.get("marketPrice"));
        record.add("paid", order.get("price"));
        store.list("groupBuyRecords").add(record);
        entry(store, record, "参团支付", order.get("price").getAsBigDecimal());
    }

    /** Pays money to the member's balance for a record: a ledger entry and a balance log. */
    private static void pay(Store store, JsonObject record, String title, BigDecimal money) {
        JsonObject member = store.member();
        member.addProperty("balance", member.get("balance").getAsBigDecimal().add(money));
        String amount = money.setScale(2, RoundingMode.HALF_UP).toPlainString();
        entry(store, record, title, money);
        WalletRoutes.addLog(store, 0, title, "+" + amount);
    }

    /** A ledger entry of what was paid or paid back for a record. */
    private static void entry(Store store, JsonObject record, String title, BigDecimal money) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", store.nextId());
        entry.addProperty("recordId", record.get("id").getAsLong());
        entry.addProperty("title", title);
        entry.addProperty("createTime", Store.now());
        entry.addProperty("money", money);
        store.list("groupBuyLedger").add(entry);
    }

    private static Map<String, Object> page(List<JsonObject> all, Request request) {
        int page = (int) Math.max(1, request.longParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        Map<String, Object> result = new HashMap<>();
        result.put("listData", all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        return result;
    }
}
