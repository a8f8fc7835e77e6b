/*
 * Part of the backend stand-in: the leTV.* commands — news for Home's banner, the TV session that
 * a user's QR code carries and a TV binds to, and the user's collected (favourite) musics.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TvApi {
    private TvApi() {
    }

    static void register(BackendServer server) {
        server.register("leTV.getNewNews", call -> {
            JsonArray news = new JsonArray();
            for (JsonElement e : call.store.array("news")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("id", Json.str(item, "id"));
                item.addProperty("cover", server.getUrl() + "/files/" + Json.str(item, "cover"));
                item.addProperty("url", server.getUrl() + Json.str(item, "url"));
                news.add(item);
            }
            return news;
        });
        server.register("leTV.createTVSession", call -> {
            JsonObject user = call.user();
            JsonObject session = call.store.find("tvSessions", "userId", Json.str(user, "userId"));
            if (session == null) {
                session = Json.obj("userId", user.get("userId").getAsInt(), "sessionId",
                        Integer.toHexString(call.store.random().nextInt()) + call.store.nextId("tvSessions"));
                call.store.array("tvSessions").add(session);
            }
            return Json.obj("url", server.getUrl() + "/tv/bind?sessionId=" + Json.str(session, "sessionId"));
        });
        server.register("leTV.bindSession", call -> {
            call.user();
            JsonObject session = call.store.find("tvSessions", "sessionId", Json.str(call.body, "sessionId"));
            if (session == null) throw new BackendServer.ApiError(2, "电视会话不存在");
            session.addProperty("bound", true);
            return null;
        });
        server.register("leTV.addCollection", call -> {
            String userId = Json.str(call.user(), "userId");
            if (collected(call, userId, Json.str(call.body, "musicId")) == null) {
                call.store.array("collections").add(Json.obj("userId", Integer.valueOf(userId),
                        "musicId", Json.integer(call.body, "musicId", 0)));
            }
            return null;
        });
        server.register("leTV.cancelCollection", call -> {
            JsonObject row = collected(call, Json.str(call.user(), "userId"), Json.str(call.body, "musicId"));
            if (row != null) call.store.array("collections").remove(row);
            return null;
        });
        server.register("leTV.checkCollection", call -> {
            String userId = Json.str(call.user(), "userId");
            JsonArray found = new JsonArray();
            JsonArray ids = call.body.has("musicList") ? call.body.getAsJsonArray("musicList") : new JsonArray();
            for (JsonElement id : ids) {
                found.add(Json.obj("musicId", id.getAsInt(), "collection", collected(call, userId, id.getAsString()) != null ? 1 : 0));
            }
            return Json.obj("bookList", found);
        });
    }

    private static JsonObject collected(BackendServer.Call call, String userId, String musicId) {
        for (JsonElement e : call.store.array("collections")) {
            JsonObject row = e.getAsJsonObject();
            if (userId.equals(Json.str(row, "userId")) && musicId != null && musicId.equals(Json.str(row, "musicId"))) return row;
        }
        return null;
    }
}
