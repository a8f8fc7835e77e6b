/*
 * Part of the backend stand-in: the statistics.* commands — a user's score records of scored
 * plays. Data: scores.json rows {userId, musicId, completeTime "<ms>", count, perfect, early, late,
 * lack, exceed, completion, accuracy, hand, style, score, speed, stepon, duration}, all values as
 * text, in the order they were uploaded.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StatisticsApi {
    /** The fields of a ScoreRecord that the client uploads. */
    static final String[] FIELDS = {"musicId", "count", "perfect", "early", "late", "lack", "exceed", "completion",
            "accuracy", "hand", "style", "score", "speed", "stepon", "duration"};

    private StatisticsApi() {
    }

    static void register(BackendServer server) {
        server.register("statistics.uploadData", call -> {
            JsonObject user = call.user();
            JsonObject record = Json.obj("userId", Json.str(user, "userId"));
            for (String field : FIELDS) {
                String value = Json.str(call.body, field);
                if (value == null) throw new BackendServer.ApiError(2, "成绩缺少 " + field);
                record.addProperty(field, value);
            }
            // a fixed-width time, so that the records also sort as text
            record.addProperty("completeTime", String.format("%013d", System.currentTimeMillis()));
            call.store.array("scores").add(record);
            return null;
        });
        server.register("statistics.getData", call -> {
            String userId = Json.str(call.user(), "userId");
            String musicId = Json.str(call.body, "musicId");
            JsonArray records = new JsonArray();
            for (JsonElement e : call.store.array("scores")) {
                JsonObject row = e.getAsJsonObject();
                if (userId.equals(Json.str(row, "userId")) && musicId != null && musicId.equals(Json.str(row, "musicId"))) {
                    JsonObject record = row.deepCopy();
                    record.remove("userId");
                    records.add(record);
                }
            }
            return Json.obj("statisticsData", Json.obj("scoreRecord", records));
        });
    }
}
