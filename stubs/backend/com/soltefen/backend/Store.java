/*
 * Stand-in for the app's HTTP back end: its in-memory state, seeded from the JSON files listed in
 * SEEDS (classpath folder backend/), each a JSON object whose members are merged in (the fields
 * of an object that two seeds name are joined), and the seed's pictures kept as uploaded files.
 */
package com.soltefen.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class Store {
    /** Each area's seed file; an area adds its file here. */
    private static final String[] SEEDS = {"seed.json", "wallet.json", "members.json", "homemy.json", "groupbuy.json", "goods.json", "orders.json"};
    /** The seed's pictures (backend/pictures/NAME.png, one plain colour each), served as files under the key pictures/NAME.png. */
    private static final String[] PICTURES = {"goods", "category", "banner", "avatar", "gift", "album"};

    private final JsonObject data = new JsonObject();
    /** Uploaded files by key, served back under /attachment/. */
    private final Map<String, Request.Upload> files = new HashMap<>();
    private long lastId = 1000;

    static Store seeded() {
        Store store = new Store();
        store.reset();
        return store;
    }

    /** Back to the seeded state: what was stored, paid or uploaded since is gone. */
    public synchronized void reset() {
        for (String key : new java.util.ArrayList<>(data.keySet())) {
            data.remove(key);
        }
        files.clear();
        for (String picture : PICTURES) {
            String key = "pictures/" + picture + ".png";
            try (InputStream in = Store.class.getResourceAsStream("/backend/" + key)) {
                files.put(key, new Request.Upload(picture + ".png", "image/png", in.readAllBytes()));
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("can't read picture " + key, e);
            }
        }
        for (String seed : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream("/backend/" + seed);
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    JsonElement old = data.get(entry.getKey());
                    if (old != null && old.isJsonObject() && entry.getValue().isJsonObject()) {
                        // an area's seed adds fields to an object that another seed began
                        for (Map.Entry<String, JsonElement> field : entry.getValue().getAsJsonObject().entrySet()) {
                            old.getAsJsonObject().add(field.getKey(), field.getValue());
                        }
                    } else {
                        data.add(entry.getKey(), entry.getValue());
                    }
                }
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("can't read seed " + seed, e);
            }
        }
    }

    /** The signed-in member (seed key {@code member}). */
    public JsonObject member() {
        return data.getAsJsonObject("member");
    }

    /** A named collection, created empty when the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A named object of the seed. */
    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** The element of a collection whose field {@code id} is the given id. */
    public JsonObject find(String name, long id) {
        for (JsonElement element : list(name)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("id") && item.get("id").getAsLong() == id) {
                return item;
            }
        }
        throw new ApiException("不存在: " + name + " " + id);
    }

    /** The element of a collection whose field has the given value (e.g. a member by imId). */
    public JsonObject findBy(String name, String field, String value) {
        for (JsonElement element : list(name)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        throw new ApiException("不存在: " + name + " " + value);
    }

    /** A fresh id for a stored element. */
    public synchronized long nextId() {
        return ++lastId;
    }

    /** The time now as the back end writes it, e.g. 2024-03-01 10:00:00. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Keeps an uploaded file under the key and answers the key. */
    public synchronized String keepFile(String key, Request.Upload upload) {
        files.put(key, upload);
        return key;
    }

    /** An uploaded file, or null. */
    public synchronized Request.Upload file(String key) {
        return files.get(key);
    }
}
