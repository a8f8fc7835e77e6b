/*
 * Part of the backend stand-in: the practice room's musicScore.* commands. A practice folder is a
 * user's copy of one book holding the musics added from it: folders.json rows
 * {userId, bookId, musicIds}; a folder goes away with its last music. Recently practised musics:
 * practiceRecent.json rows {userId, musicId, practiceTime "yyyy-MM-dd HH:mm:ss"}.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class PracticeApi {
    private PracticeApi() {
    }

    static void register(BackendServer server) {
        server.register("musicScore.getFoldersByUserId", call -> {
            String userId = Json.str(call.user(), "userId");
            JsonArray out = new JsonArray();
            for (JsonElement e : call.store.array("folders")) {
                JsonObject folder = e.getAsJsonObject();
                if (!userId.equals(Json.str(folder, "userId"))) continue;
                JsonObject book = MusicApi.book(server, MusicApi.findBook(call.store, Json.str(folder, "bookId")));
                book.addProperty("bookName", Json.str(book, "name"));
                book.addProperty("count", MusicApi.list(folder, "musicIds").size());
                out.add(book);
            }
            return out;
        });
        server.register("musicScore.addPracticeBook", call -> {
            String userId = Json.str(call.user(), "userId");
            MusicApi.findBook(call.store, Json.str(call.body, "bookId"));
            folder(call.store, userId, Json.str(call.body, "bookId"), true);
            return null;
        });
        server.register("musicScore.addPracticeMusic", call -> {
            String userId = Json.str(call.user(), "userId");
            String bookId = Json.str(call.body, "bookId");
            String musicId = Json.str(call.body, "musicId");
            JsonObject music = call.store.find("musics", "musicId", musicId);
            if (music == null || !Json.str(music, "bookId").equals(bookId)) throw new BackendServer.ApiError(2, "曲目不在该曲集中");
            JsonArray ids = folder(call.store, userId, bookId, true).getAsJsonArray("musicIds");
            if (ids.contains(new JsonPrimitive(Integer.valueOf(musicId)))) throw new BackendServer.ApiError(3, "已添加到练习室");
            ids.add(Integer.valueOf(musicId));
            return null;
        });
        server.register("musicScore.delPracticeMusic", call -> {
            String userId = Json.str(call.user(), "userId");
            JsonObject folder = folder(call.store, userId, Json.str(call.body, "bookId"), false);
            if (folder == null) return null;
            folder.getAsJsonArray("musicIds").remove(new JsonPrimitive(Json.integer(call.body, "musicId", 0)));
            if (folder.getAsJsonArray("musicIds").size() == 0) call.store.array("folders").remove(folder);
            return null;
        });
        server.register("musicScore.delFolder", call -> {
            String userId = Json.str(call.user(), "userId");
            for (JsonElement id : MusicApi.list(call.body, "ids")) {
                JsonObject folder = folder(call.store, userId, id.getAsString(), false);
                if (folder != null) call.store.array("folders").remove(folder);
            }
            return null;
        });
        server.register("musicScore.getPracticeRecent", call -> {
            String userId = Json.str(call.user(), "userId");
            JsonArray out = new JsonArray();
            for (JsonElement e : call.store.array("practiceRecent")) {
                JsonObject row = e.getAsJsonObject();
                JsonObject music = call.store.find("musics", "musicId", Json.str(row, "musicId"));
                if (!userId.equals(Json.str(row, "userId")) || music == null) continue;
                JsonObject book = call.store.find("books", "bookId", Json.str(music, "bookId"));
                out.add(Json.obj("practiceTime", Json.str(row, "practiceTime"), "musicId", Json.str(music, "musicId"),
                        "musicName", Json.str(music, "name"), "bookId", Json.str(music, "bookId"),
                        "bookName", book == null ? "" : Json.str(book, "name")));
            }
            return out;
        });
        server.register("musicScore.addPracticeRecent", call -> {
            String userId = Json.str(call.user(), "userId");
            String musicId = Json.str(call.body, "musicId");
            if (call.store.find("musics", "musicId", musicId) == null) throw new BackendServer.ApiError(2, "曲目不存在");
            JsonObject row = recent(call.store, userId, musicId);
            if (row == null) {
                row = Json.obj("userId", Integer.valueOf(userId), "musicId", Integer.valueOf(musicId));
                call.store.array("practiceRecent").add(row);
            }
            row.addProperty("practiceTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            return null;
        });
        server.register("musicScore.delPracticeRecent", call -> {
            String userId = Json.str(call.user(), "userId");
            for (JsonElement id : MusicApi.list(call.body, "musicIds")) {
                JsonObject row = recent(call.store, userId, id.getAsString());
                if (row != null) call.store.array("practiceRecent").remove(row);
            }
            return null;
        });
    }

    /** The user's folder of a book; made empty when create is set and there is none. */
    private static JsonObject folder(Store store, String userId, String bookId, boolean create) {
        for (JsonElement e : store.array("folders")) {
            JsonObject folder = e.getAsJsonObject();
            if (userId.equals(Json.str(folder, "userId")) && bookId != null && bookId.equals(Json.str(folder, "bookId"))) return folder;
        }
        if (!create) return null;
        JsonObject folder = Json.obj("userId", Integer.valueOf(userId), "bookId", Integer.valueOf(bookId), "musicIds", new JsonArray());
        store.array("folders").add(folder);
        return folder;
    }

    private static JsonObject recent(Store store, String userId, String musicId) {
        for (JsonElement e : store.array("practiceRecent")) {
            JsonObject row = e.getAsJsonObject();
            if (userId.equals(Json.str(row, "userId")) && musicId != null && musicId.equals(Json.str(row, "musicId"))) return row;
        }
        return null;
    }
}
