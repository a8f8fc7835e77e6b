/*
 * Part of the backend stand-in: the system messages' message.* commands. notifications.json rows
 * {id, title, content, time "<ms text>", readBy: [userId]}; a message is read for the users in
 * its readBy.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class MessageApi {
    private MessageApi() {
    }

    static void register(BackendServer server) {
        server.register("message.pullNotification", call -> {
            JsonPrimitive userId = call.user().getAsJsonPrimitive("userId");
            long before = Long.parseLong(Json.str(call.body, "time") == null ? "0" : Json.str(call.body, "time"));
            int pageSize = Json.integer(call.body, "pageSize", 15);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : call.store.array("notifications")) {
                JsonObject row = e.getAsJsonObject();
                if (before == 0 || Long.parseLong(Json.str(row, "time")) < before) rows.add(row);
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(Json.str(b, "time")), Long.parseLong(Json.str(a, "time"))));
            JsonArray list = new JsonArray();
            for (JsonObject row : rows.subList(0, Math.min(pageSize, rows.size()))) {
                list.add(Json.obj("id", row.get("id").getAsLong(), "title", Json.str(row, "title"),
                        "content", Json.str(row, "content"), "time", Json.str(row, "time"),
                        "alreadyRead", readBy(row).contains(userId) ? 1 : 0));
            }
            return Json.obj("notificationList", list);
        });
        server.register("message.setAlreadyRead", call -> {
            JsonPrimitive userId = call.user().getAsJsonPrimitive("userId");
            JsonObject row = call.store.find("notifications", "id", Json.str(call.body, "id"));
            if (row == null) throw new BackendServer.ApiError(2, "消息不存在");
            if (!readBy(row).contains(userId)) readBy(row).add(userId);
            return null;
        });
        server.register("message.checkAlreadyRead", call -> {
            JsonPrimitive userId = call.user().getAsJsonPrimitive("userId");
            int unread = 0;
            for (JsonElement e : call.store.array("notifications")) {
                if (!readBy(e.getAsJsonObject()).contains(userId)) unread++;
            }
            return Json.obj("alreadyRead", unread == 0 ? 1 : 0);
        });
    }

    private static JsonArray readBy(JsonObject row) {
        if (!row.has("readBy")) row.add("readBy", new JsonArray());
        return row.getAsJsonArray("readBy");
    }
}
