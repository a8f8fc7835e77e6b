/*
 * Part of the backend stand-in: the pay.* commands — the balance (field "money" of the account in
 * accounts.json), recharge orders (pay.getTn issues a tn and keeps the order pending: the payment
 * SDK stand-in never pays, so no recharge is ever credited), wallet records (payRecords.json:
 * paid recharges and purchases), buying parts of a music with the balance (prices from
 * musics.json, bought parts appended to purchases.json as a bitmask 1 base | 4 accompaniment |
 * 2 video), and what the user owns: per product (products.json: a name and the part bits it
 * counts) and per music.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Call;

final class PayApi {
    static final int NOT_ENOUGH_MONEY = 4129;
    /** 4130 + the index of the part in MusicApi.PARTS: base, accompaniment, video already bought. */
    static final int ALREADY_BOUGHT = 4130;
    static final double MAX_RECHARGE = 5000;

    private PayApi() {
    }

    static void register(BackendServer server) {
        server.register("pay.getUserMoney", call -> Json.obj("money", money(call.user()),
                "tips", "余额可用于购买曲谱、伴奏和演奏视频", "extras", ""));
        server.register("pay.getTn", PayApi::tn);
        server.register("pay.getRecord", call -> {
            String userId = Json.str(call.user(), "userId");
            JsonArray records = new JsonArray();
            for (JsonObject row : newestFirst(call.store.array("payRecords"), userId)) {
                if ("pending".equals(Json.str(row, "state"))) continue;
                JsonObject record = Json.obj("recordType", Json.str(row, "recordType"), "occurTime", Json.str(row, "occurTime"));
                for (String field : new String[]{"money", "actualMoney", "productName", "subParts"}) {
                    if (row.has(field)) record.addProperty(field, Json.str(row, field));
                }
                records.add(record);
            }
            now(call);
            return Json.obj("recordConsume", Json.slice(records, Json.page(call.body)));
        });
        server.register("pay.getProductList", call -> {
            Map<String, Integer> owned = owned(call.store, Json.str(call.user(), "userId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : call.store.array("products")) {
                JsonObject product = e.getAsJsonObject();
                int count = 0;
                for (int parts : owned.values()) {
                    if ((parts & Json.integer(product, "parts", 0)) != 0) count++;
                }
                if (count > 0) list.add(Json.obj("name", Json.str(product, "name"), "count", count));
            }
            return list;
        });
        server.register("pay.getOwnedMusic", call -> {
            String userId = Json.str(call.user(), "userId");
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject row : newestFirst(call.store.array("purchases"), userId)) {
                String musicId = Json.str(row, "musicId");
                JsonObject music = call.store.find("musics", "musicId", musicId);
                if (music == null || seen.contains(musicId)) continue;
                seen.add(musicId);
                JsonObject book = call.store.find("books", "bookId", Json.str(music, "bookId"));
                list.add(Json.obj("musicName", Json.str(music, "name"), "bookName", book == null ? "" : Json.str(book, "name"),
                        "time", row.has("time") ? Json.str(row, "time") : "0"));
            }
            now(call);
            return Json.slice(list, Json.page(call.body));
        });
        server.register("pay.permanentPurchase", PayApi::purchase);
    }

    /** A recharge order: a new tn, kept pending until a payment (which the stand-in SDK never makes). */
    private static JsonObject tn(Call call) {
        JsonObject user = call.user();
        double amount = call.body.has("orderAmount") ? call.body.get("orderAmount").getAsDouble() : 0;
        String schema = Json.str(call.body, "paymentSchema");
        if (amount <= 0 || amount > MAX_RECHARGE) throw new ApiError(4101, "充值金额无效");
        if (!"APMP".equals(schema) && !"WX".equals(schema)) throw new ApiError(4102, "不支持的支付方式");
        int id = call.store.nextId("payRecords");
        String tn = String.format("TN%d%06d", System.currentTimeMillis(), id);
        call.store.array("payRecords").add(Json.obj("id", id, "userId", user.get("userId"), "recordType", "recordRecharge",
                "money", amount, "paymentSchema", schema, "tn", tn, "state", "pending",
                "occurTime", String.valueOf(System.currentTimeMillis())));
        return Json.obj("tn", tn, "extras", "");
    }

    /** Buys the asked parts of a music with the balance; answers nothing on success. */
    private static JsonElement purchase(Call call) {
        JsonObject user = call.user();
        String musicId = Json.str(call.body, "musicId");
        JsonObject music = call.store.find("musics", "musicId", musicId);
        if (music == null) throw new ApiError(2, "曲目不存在");
        int parts = Json.integer(call.body, "subParts", 0);
        if (parts == 0 || (parts & ~7) != 0) throw new ApiError(4103, "该内容不可购买");
        boolean free = "1".equals(Json.str(music, "isFree"));
        int bought = MusicApi.bought(call.store, user, musicId);
        double price = 0;
        JsonObject prices = music.has("price") ? music.getAsJsonObject("price") : new JsonObject();
        List<String> offered = new ArrayList<>();
        for (JsonElement e : music.has("parts") ? music.getAsJsonArray("parts") : new JsonArray()) offered.add(e.getAsString());
        for (int i = 0; i < MusicApi.PARTS.length; i++) {
            if ((parts & MusicApi.PART_BITS[i]) == 0) continue;
            if (!offered.contains(MusicApi.PARTS[i])) throw new ApiError(4103, "该内容不可购买");
            if (free || (bought & MusicApi.PART_BITS[i]) != 0) throw new ApiError(ALREADY_BOUGHT + i, "已购买");
            price += prices.has(MusicApi.PARTS[i]) ? prices.get(MusicApi.PARTS[i]).getAsDouble() : 0;
        }
        double money = money(user);
        if (money < price) throw new ApiError(NOT_ENOUGH_MONEY, "余额不足");
        user.addProperty("money", Math.round((money - price) * 100) / 100.0);
        String now = String.valueOf(System.currentTimeMillis());
        call.store.array("purchases").add(Json.obj("userId", user.get("userId"), "musicId", Long.parseLong(musicId),
                "parts", parts, "time", now));
        call.store.array("payRecords").add(Json.obj("id", call.store.nextId("payRecords"), "userId", user.get("userId"),
                "recordType", "recordConsume", "actualMoney", price, "productName", Json.str(music, "name"),
                "subParts", parts, "occurTime", now));
        return null;
    }

    private static double money(JsonObject user) {
        return user.has("money") && !user.get("money").isJsonNull() ? user.get("money").getAsDouble() : 0;
    }

    /** The parts of each music (by id) that a user has bought. */
    private static Map<String, Integer> owned(Store store, String userId) {
        Map<String, Integer> owned = new LinkedHashMap<>();
        for (JsonObject row : newestFirst(store.array("purchases"), userId)) {
            String musicId = Json.str(row, "musicId");
            owned.put(musicId, (owned.containsKey(musicId) ? owned.get(musicId) : 0) | Json.integer(row, "parts", 0));
        }
        return owned;
    }

    /** A user's rows of a collection, the latest added first. */
    private static List<JsonObject> newestFirst(JsonArray rows, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rows) {
            if (userId.equals(Json.str(e.getAsJsonObject(), "userId"))) list.add(0, e.getAsJsonObject());
        }
        return list;
    }

    /** The server's "now" in header.stmp, the reference time of the listed times. */
    private static void now(Call call) {
        call.header.addProperty("stmp", System.currentTimeMillis());
    }
}
