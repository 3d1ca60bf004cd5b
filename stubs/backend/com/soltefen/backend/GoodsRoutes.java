/*
 * Stand-in for the app's HTTP back end: goods, categories, the two shop home pages, comments and
 * the member's cart (seed backend/goods.json).
 *
 * Stored shapes, for the areas that share them:
 *   goods:    {id, title, imageUrl, imageUrls?, categoryId, tags[recommend|hot|produce],
 *              marketPrice (price), productPrice (original price), deduct (part of the price that
 *              points may pay, one point a yuan), salesQty, content?, stock (goods without
 *              options), specs?[{title, specsItems[{id,title}]}],
 *              options?[{id, title, specs "itemId_itemId", marketPrice, productPrice, stock,
 *              groupId?, groupPrice?}], and for group buys gid (= id), groupNum, groupCategoryId,
 *              groupPrice (goods without options)}
 *   comments: {id, goodsId, nickname, avatarUrl, level 1..5, content, createTime, imageUrls}
 *   cart:     {id, goodsId, optionId (0 without options), total, selected 0|1}; the member's lines
 * The order confirmation (checkout) of the selected cart lines or of one goods item is answered
 * here too, from the goods, the cart, the member's default address (addresses), balance and commission.
 */
package com.soltefen.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class GoodsRoutes implements BackendServer.Routes {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(Map<String, BackendServer.Route> routes) {
        routes.put("shop.zone_home", (request, store) -> {
            Map<String, Object> home = new HashMap<>();
            home.put("actBannerList", BackendServer.withFileUrls(store.object("banners").getAsJsonArray("zone"), "iconUrl", request));
            home.put("recommandGoodsList", goods(store, tagged("recommend")));
            home.put("integralGoodsList", goods(store, g -> g.get("deduct").getAsFloat() > 0));
            home.put("hotGoodsList", goods(store, tagged("hot")));
            return home;
        });
        routes.put("shop.integral_home", (request, store) -> {
            Map<String, Object> home = new HashMap<>();
            home.put("actBannerList", BackendServer.withFileUrls(store.object("banners").getAsJsonArray("integral"), "iconUrl", request));
            home.put("recommandGoodsList", goods(store, tagged("recommend")));
            home.put("produceGoodsList", goods(store, tagged("produce")));
            home.put("hotGoodsList", goods(store, tagged("hot")));
            return home;
        });
        routes.put("shop.category", (request, store) -> store.list("categories"));
        routes.put("goods.get_list", GoodsRoutes::goodsList);
        routes.put("goods.get_info", (request, store) -> {
            boolean group = "groups".equals(request.param("type"));
            JsonObject stored = group ? findGroup(store, request.longParam("id", 0))
                    : store.find("goods", request.longParam("id", 0));
            JsonObject goods = goods(stored, group);
            goods.add("imageUrls", stored.has("imageUrls") ? stored.get("imageUrls") : new JsonArray());
            goods.add("content", stored.get("content"));
            goods.addProperty("cartCount", cartCount(store));
            JsonObject info = new JsonObject();
            info.add("goods", goods);
            return info;
        });
        routes.put("goods.get_picker", (request, store) ->
                picker(store.find("goods", request.longParam("id", 0)), false));
        routes.put("groups.goods.get_picker", (request, store) ->
                picker(findGroup(store, request.longParam("gid", 0)), true));
        routes.put("goods.comment.get_list", GoodsRoutes::comments);
        routes.put("groups.goods.get_list", (request, store) -> {
            long category = request.longParam("category", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.has("gid") && g.get("groupCategoryId").getAsLong() == category) {
                    list.add(goods(g, true));
                }
            }
            return page(list, request);
        });
        routes.put("member.cart.get_list", (request, store) -> cart(store));
        routes.put("member.cart.add", GoodsRoutes::addToCart);
        routes.put("member.cart.update", (request, store) -> {
            JsonObject line = store.find("cart", request.longParam("id", 0));
            int total = (int) request.longParam("total", 0);
            if (total < 1) {
                throw new ApiException("数量不能少于1");
            }
            if (total > stock(store, line)) {
                throw new ApiException("库存不足");
            }
            line.addProperty("total", total);
            return cart(store);
        });
        routes.put("member.cart.select", (request, store) -> {
            store.find("cart", request.longParam("id", 0)).addProperty("selected", request.longParam("select", 0) == 1 ? 1 : 0);
            return cart(store);
        });
        routes.put("member.cart.remove", (request, store) -> {
            store.list("cart").remove(store.find("cart", request.longParam("id", 0)));
            return cart(store);
        });
        routes.put("order.create.cart_info", GoodsRoutes::cartCheckout);
        routes.put("order.create.goods_info", GoodsRoutes::goodsCheckout);
    }

    private static Predicate<JsonObject> tagged(String tag) {
        return g -> g.getAsJsonArray("tags").toString().contains("\"" + tag + "\"");
    }

    private static List<JsonObject> goods(Store store, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("goods")) {
            if (filter.test(e.getAsJsonObject())) {
                list.add(goods(e.getAsJsonObject(), false));
            }
        }
        return list;
    }

    private static JsonObject findGroup(Store store, long gid) {
        for (JsonElement e : store.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("gid") && g.get("gid").getAsLong() == gid) {
                return g;
            }
        }
        throw new ApiException("拼团商品不存在");
    }

    /** The app's Goods for a stored goods item; group buys are priced at their group price. */
    static JsonObject goods(JsonObject stored, boolean group) {
        float min = Float.MAX_VALUE, max = 0;
        int total = 0;
        for (JsonObject option : options(stored, group)) {
            min = Math.min(min, option.get("marketPrice").getAsFloat());
            max = Math.max(max, option.get("marketPrice").getAsFloat());
            total += option.get("stock").getAsInt();
        }
        JsonObject goods = new JsonObject();
        for (String key : new String[]{"id", "gid", "title", "imageUrl", "deduct", "salesQty", "groupNum"}) {
            if (stored.has(key)) {
                goods.add(key, stored.get(key));
            }
        }
        goods.addProperty("minPrice", min);
        goods.addProperty("maxPrice", max);
        goods.addProperty("total", total);
        if (group) {
            goods.addProperty("marketPrice", min);
            goods.add("productPrice", stored.get("marketPrice"));
        } else {
            goods.add("marketPrice", stored.get("marketPrice"));
            goods.add("productPrice", stored.get("productPrice"));
        }
        return goods;
    }

    /**
     * The options the picker offers: the stored ones, or for goods without specs one option whose
     * key is "0", the id of the spec item the app makes up for them.
     */
    static List<JsonObject> options(JsonObject stored, boolean group) {
        List<JsonObject> list = new ArrayList<>();
        if (stored.has("options")) {
            for (JsonElement e : stored.getAsJsonArray("options")) {
                list.add(e.getAsJsonObject().deepCopy());
            }
        } else {
            JsonObject option = new JsonObject();
            option.addProperty("id", 0);
            option.addProperty("groupId", 0);
            option.addProperty("title", "默认");
            option.addProperty("specs", "0");
            option.add("marketPrice", stored.get("marketPrice"));
            option.add("productPrice", stored.get("productPrice"));
            option.add("groupPrice", stored.get("groupPrice"));
            option.add("stock", stored.get("stock"));
            list.add(option);
        }
        if (group) {
            for (JsonObject option : list) {
                option.add("productPrice", option.get("marketPrice"));
                option.add("marketPrice", option.get("groupPrice"));
            }
        }
        return list;
    }

    private static Map<String, Object> picker(JsonObject stored, boolean group) {
        Map<String, Object> detail = new HashMap<>();
        detail.put("goodsBean", goods(stored, group));
        detail.put("goodsSpecList", stored.has("specs") ? stored.get("specs") : new JsonArray());
        detail.put("goodsOptionList", options(stored, group));
        return detail;
    }

    private static Object goodsList(Request request, Store store) {
        long category = request.longParam("cate", 0);
        String keywords = request.param("keywords");
        String order = request.param("order");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if ((category == 0 || g.get("categoryId").getAsLong() == category)
                    && (keywords == null || g.get("title").getAsString().contains(keywords))) {
                list.add(goods(g, false));
            }
        }
        String field = order == null || order.isEmpty() ? "id" : order;
        Comparator<JsonObject> comparator = Comparator.comparingDouble(g -> g.get(field).getAsDouble());
        list.sort("desc".equals(request.param("by")) ? comparator.reversed() : comparator);
        return page(list, request);
    }

    static Map<String, Object> page(List<?> all, Request request) {
        int page = (int) Math.max(1, request.longParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        Map<String, Object> result = new HashMap<>();
        result.put("listData", all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        result.put("total", all.size());
        result.put("page", page);
        return result;
    }

    private static Object comments(Request request, Store store) {
        long goodsId = request.longParam("id", 0);
        String tag = request.param("level");
        int all = 0, good = 0, normal = 0, bad = 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("goodsId").getAsLong() != goodsId) {
                continue;
            }
            int level = c.get("level").getAsInt();
            String kind = level >= 4 ? "good" : level == 3 ? "normal" : "bad";
            all++;
            good += level >= 4 ? 1 : 0;
            normal += level == 3 ? 1 : 0;
            bad += level <= 2 ? 1 : 0;
            if (tag == null || tag.isEmpty() || tag.equals(kind)) {
                list.add(c);
            }
        }
        JsonObject qty = new JsonObject();
        qty.addProperty("allQty", all);
        qty.addProperty("goodQty", good);
        qty.addProperty("normaleQty", normal);
        qty.addProperty("badQty", bad);
        Map<String, Object> result = new HashMap<>();
        result.put("commentQty", qty);
        result.put("commentList", page(list, request).get("listData"));
        return result;
    }

    private static JsonObject option(Store store, long goodsId, long optionId) {
        for (JsonObject option : options(store.find("goods", goodsId), false)) {
            if (option.get("id").getAsLong() == optionId) {
                return option;
            }
        }
        throw new ApiException("请选择商品规格");
    }

    private static int stock(Store store, JsonObject line) {
        return option(store, line.get("goodsId").getAsLong(), line.get("optionId").getAsLong()).get("stock").getAsInt();
    }

    private static int cartCount(Store store) {
        int count = 0;
        for (JsonElement e : store.list("cart")) {
            count += e.getAsJsonObject().get("total").getAsInt();
        }
        return count;
    }

    private static Object addToCart(Request request, Store store) {
        long goodsId = request.longParam("id", 0);
        long optionId = request.longParam("optionid", 0);
        int total = (int) request.longParam("total", 0);
        int stock = option(store, goodsId, optionId).get("stock").getAsInt();
        JsonObject line = null;
        for (JsonElement e : store.list("cart")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("goodsId").getAsLong() == goodsId && l.get("optionId").getAsLong() == optionId) {
                line = l;
            }
        }
        int already = line == null ? 0 : line.get("total").getAsInt();
        if (total < 1) {
            throw new ApiException("数量不能少于1");
        }
        if (already + total > stock) {
            throw new ApiException("库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", store.nextId());
            line.addProperty("goodsId", goodsId);
            line.addProperty("optionId", optionId);
            line.addProperty("selected", 1);
            store.list("cart").add(line);
        }
        line.addProperty("total", already + total);
        Map<String, Object> result = new HashMap<>();
        result.put("cartCount", cartCount(store));
        return result;
    }

    /**
     * The member's cart as the app shows it: each line priced at what is paid in cash when its
     * points are used (price) plus those points (deduct), and the totals of the selected lines.
     */
    static Map<String, Object> cart(Store store) {
        List<JsonObject> list = new ArrayList<>();
        int selectedCount = 0;
        double totalPrice = 0, totalDeduct = 0;
        for (JsonElement e : store.list("cart")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = store.find("goods", line.get("goodsId").getAsLong());
            JsonObject option = option(store, line.get("goodsId").getAsLong(), line.get("optionId").getAsLong());
            float deduct = goods.get("deduct").getAsFloat();
            JsonObject item = line.deepCopy();
            item.add("title", goods.get("title"));
            item.add("imageUrl", goods.get("imageUrl"));
            item.add("optionTitle", line.get("optionId").getAsLong() == 0 ? null : option.get("title"));
            item.addProperty("price", option.get("marketPrice").getAsFloat() - deduct);
            item.addProperty("deduct", deduct);
            list.add(item);
            if (line.get("selected").getAsInt() == 1) {
                int total = line.get("total").getAsInt();
                selectedCount += total;
                totalPrice += (option.get("marketPrice").getAsDouble() - deduct) * total;
                totalDeduct += deduct * total;
            }
        }
        Map<String, Object> cart = new HashMap<>();
        cart.put("list", list);
        cart.put("selectedCount", selectedCount);
        cart.put("totalPrice", Math.round(totalPrice * 100) / 100.0);
        cart.put("totalDeduct", totalDeduct);
        return cart;
    }

    /** One line of an order as the app shows it: the cash part of the price and the points. */
    private static JsonObject orderLine(JsonObject goods, JsonObject option, int total, boolean group) {
        float deduct = group ? 0 : goods.get("deduct").getAsFloat();
        JsonObject line = new JsonObject();
        line.add("goodsId", goods.get("id"));
        line.add("title", goods.get("title"));
        line.add("imageUrl", goods.get("imageUrl"));
        line.add("optionTitle", goods.has("options") ? option.get("title") : null);
        line.addProperty("total", total);
        line.addProperty("marketPrice", option.get("marketPrice").getAsFloat() - deduct);
        line.addProperty("deductioIntegral", deduct);
        return line;
    }

    /**
     * The amounts of a checkout: what is paid without points, and how much of it the member's
     * points (one a yuan) may pay; freight is free.
     */
    private static Map<String, Object> checkout(Store store, List<JsonObject> lines, float money, float deduct) {
        JsonObject receiver = null;
        for (JsonElement e : store.list("addresses")) {   // the default address, or the first
            JsonObject address = e.getAsJsonObject();
            if (receiver == null || address.get("isDefault").getAsInt() == 1 && receiver.get("isDefault").getAsInt() != 1) {
                receiver = address;
            }
        }
        int total = 0;
        for (JsonObject line : lines) {
            total += line.get("total").getAsInt();
        }
        float points = Math.min(deduct, store.member().get("credit").getAsFloat());
        Map<String, Object> result = new HashMap<>();
        result.put("receiverBean", receiver);
        result.put("total", total);
        result.put("marketPrice", Math.round(money * 100) / 100f);
        result.put("deductMoney", points);
        result.put("deductCredit", points);
        result.put("dispatchPrice", 0);
        result.put("balance", store.member().get("balance"));
        result.put("commission", store.member().get("commission"));
        return result;
    }

    private static Object cartCheckout(Request request, Store store) {
        List<JsonObject> lines = new ArrayList<>();
        float money = 0, deduct = 0;
        for (JsonElement e : store.list("cart")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("selected").getAsInt() != 1) {
                continue;
            }
            JsonObject goods = store.find("goods", line.get("goodsId").getAsLong());
            JsonObject option = option(store, line.get("goodsId").getAsLong(), line.get("optionId").getAsLong());
            int total = line.get("total").getAsInt();
            lines.add(orderLine(goods, option, total, false));
            money += option.get("marketPrice").getAsFloat() * total;
            deduct += goods.get("deduct").getAsFloat() * total;
        }
        if (lines.isEmpty()) {
            throw new ApiException("请选择要结算的商品");
        }
        Map<String, Object> result = checkout(store, lines, money, deduct);
        result.put("goodsItemBeans", lines);
        return result;
    }

    private static Object goodsCheckout(Request request, Store store) {
        boolean group = request.longParam("isgroup", 0) == 1;
        long id = request.longParam("id", 0);
        long optionId = request.longParam("optionid", 0);
        int total = (int) request.longParam("total", 1);
        JsonObject goods = group ? findGroup(store, id) : store.find("goods", id);
        JsonObject option = null;
        for (JsonObject o : options(goods, group)) {
            if ((group ? o.get("groupId") : o.get("id")).getAsLong() == optionId) {
                option = o;
            }
        }
        if (option == null) {
            throw new ApiException("请选择商品规格");
        }
        JsonObject line = orderLine(goods, option, total, group);
        float deduct = group ? 0 : goods.get("deduct").getAsFloat() * total;
        Map<String, Object> result = checkout(store, List.of(line), option.get("marketPrice").getAsFloat() * total, deduct);
        result.put("goodsItemBean", line);
        return result;
    }
}
