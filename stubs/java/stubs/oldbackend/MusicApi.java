/*
 * Part of the older version's server stand-in: book types, books and their songs, search, the
 * songs' files, play history, favorites (folders of songs), notices, scores and app versions
 * (the newest entry of versions.json is the latest).
 * Paged lists take pageNum (from 1) and pageSize.
 */
package stubs.oldbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class MusicApi {
    private MusicApi() {
    }

    static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static int num(JsonObject o, String field, int fallback) {
        try {
            return o.has(field) ? (int) Double.parseDouble(o.get(field).getAsString()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static List<JsonObject> rows(OldStore store, String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value == null || str(row, field).equals(String.valueOf(value))) out.add(row);
        }
        return out;
    }

    private static JsonArray page(List<JsonObject> all, int pageNum, int pageSize, JsonObject answer, String totalField) {
        JsonArray out = new JsonArray();
        int size = Math.max(1, pageSize);
        for (int i = (Math.max(1, pageNum) - 1) * size; i < all.size() && out.size() < size; i++) out.add(all.get(i));
        answer.addProperty(totalField, all.size());
        answer.addProperty("totalPages", (all.size() + size - 1) / size);
        return out;
    }

    private static boolean favorite(OldStore store, JsonObject user, int musicId) {
        if (user == null) return false;
        for (JsonObject folder : rows(store, "favorites", "userId", user.get("id").getAsInt())) {
            for (JsonElement m : folder.getAsJsonArray("musics")) if (m.getAsInt() == musicId) return true;
        }
        return false;
    }

    private static JsonObject bookOf(OldStore store, JsonObject music) {
        return store.find("books", "id", music.get("bookId").getAsInt());
    }

    /** A song as the lists show it (name, degree, book, type, free, favorite). */
    private static JsonObject song(OldStore store, JsonObject user, JsonObject music) {
        JsonObject book = bookOf(store, music);
        JsonObject o = new JsonObject();
        o.addProperty("id", music.get("id").getAsInt());
        o.addProperty("name", str(music, "name"));
        o.addProperty("degree", str(music, "degree"));
        o.addProperty("isFree", music.get("isFree").getAsBoolean());
        o.addProperty("isFavorite", favorite(store, user, music.get("id").getAsInt()));
        o.addProperty("isDownload", false);
        o.addProperty("videoFile", str(music, "videoFile"));
        o.addProperty("author", str(music, "author"));
        o.addProperty("copyright", str(music, "copyright"));
        o.addProperty("bookNames", str(book, "name"));
        o.addProperty("bookName", str(book, "name"));
        o.addProperty("type", str(book, "type"));
        return o;
    }

    /** A book as the lists show it; the icon is a full address on this server. */
    private static JsonObject bookItem(OldBackendServer.Call c, JsonObject book) {
        OldStore store = c.store;
        JsonObject o = new JsonObject();
        o.addProperty("id", book.get("id").getAsInt());
        o.addProperty("name", str(book, "name"));
        o.addProperty("icon", c.server.getUrl() + str(book, "icon"));
        o.addProperty("count", rows(store, "musics", "bookId", book.get("id").getAsInt()).size());
        return o;
    }

    private static JsonObject folderOf(OldStore store, JsonObject user, int id) {
        JsonObject folder = store.find("favorites", "id", id);
        return folder != null && user != null && folder.get("userId").getAsInt() == user.get("id").getAsInt() ? folder : null;
    }

    private static void removeFrom(JsonObject folder, int musicId) {
        JsonArray kept = new JsonArray();
        for (JsonElement m : folder.getAsJsonArray("musics")) if (m.getAsInt() != musicId) kept.add(m);
        folder.add("musics", kept);
    }

    private static JsonObject folderAnswer(JsonObject folder, String msg) {
        JsonObject answer = status(0, msg);
        JsonObject f = new JsonObject();
        f.addProperty("id", folder.get("id").getAsInt());
        f.addProperty("name", str(folder, "name"));
        f.addProperty("operUserId", folder.get("userId").getAsInt());
        answer.add("musicFavorite", f);
        return answer;
    }

    static void register(OldBackendServer s) {
        s.register("/service/music/getBookTypes", c -> {
            JsonObject answer = status(0, "");
            answer.add("types", c.store.table("types"));
            return answer;
        });
        s.register("/service/music/getBookByType", c -> {
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject book : rows(c.store, "books", "type", c.q("type"))) books.add(bookItem(c, book));
            JsonObject answer = status(0, "");
            answer.add("list", page(books, c.qi("pageNum", 1), c.qi("pageSize", 20), answer, "totalRecords"));
            return answer;
        });
        s.register("/service/music/getBookInfoById", c -> {
            JsonObject book = c.store.find("books", "id", c.qi("bookId", -1));
            if (book == null) return status(1, "书本不存在");
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "type", "author", "copyRight", "description", "price"}) o.add(f, book.get(f));
            o.addProperty("isBuy", book.get("price").getAsInt() == 0);
            JsonObject folder = null;
            for (JsonObject f : c.user == null ? new ArrayList<JsonObject>() : rows(c.store, "favorites", "userId", c.user.get("id").getAsInt())) {
                if (str(f, "bookId").equals(book.get("id").getAsString())) folder = f;
            }
            o.addProperty("isFavorite", folder != null);
            o.addProperty("favoriteId", folder == null ? 0 : folder.get("id").getAsInt());
            JsonObject answer = status(0, "");
            answer.add("book", o);
            return answer;
        });
        s.register("/service/music/getMusicByBookId", c -> {
            List<JsonObject> songs = new ArrayList<>();
            for (JsonObject m : rows(c.store, "musics", "bookId", c.qi("bookId", -1))) songs.add(song(c.store, c.user, m));
            JsonObject answer = status(0, "");
            answer.add("list", page(songs, c.qi("pageNum", 1), c.qi("pageSize", 20), answer, "totalRecords"));
            return answer;
        });
        s.register("/service/music/queryMusic", c -> {
            String key = str(c.body, "keyword"), name = str(c.body, "name"), degree = str(c.body, "degree");
            String author = str(c.body, "author"), type = str(c.body, "type");
            JsonArray found = new JsonArray();
            for (JsonObject m : rows(c.store, "musics", null, null)) {
                JsonObject song = song(c.store, c.user, m);
                String all = str(song, "name") + " " + str(song, "author") + " " + str(song, "bookName");
                if ((key.isEmpty() || all.contains(key)) && str(song, "name").contains(name) && str(song, "author").contains(author)
                        && (degree.isEmpty() || str(song, "degree").equals(degree)) && (type.isEmpty() || str(song, "type").equals(type))) {
                    found.add(song);
                }
            }
            JsonObject answer = status(0, found.size() == 0 ? "没有找到曲谱" : "");
            answer.add("music", found);
            return answer;
        });
        s.register("/service/music/getHotSearch", c -> {
            JsonArray terms = new JsonArray();
            List<JsonObject> all = rows(c.store, "musics", null, null);
            all.sort((a, b) -> num(b, "plays", 0) - num(a, "plays", 0));
            for (int i = 0; i < all.size() && i < 8; i++) terms.add(str(all.get(i), "name"));
            JsonObject answer = status(0, "");
            answer.add("hotTerms", terms);
            return answer;
        });
        s.register("/service/music/savePlayedMusic", c -> {
            JsonObject music = c.store.find("musics", "id", c.qi("musicId", -1));
            if (c.user == null || music == null) return status(1, "保存失败");
            music.addProperty("plays", num(music, "plays", 0) + 1);
            JsonArray played = c.user.has("played") ? c.user.getAsJsonArray("played") : new JsonArray();
            JsonArray kept = new JsonArray();
            kept.add(music.get("id").getAsInt());
            for (JsonElement p : played) if (p.getAsInt() != music.get("id").getAsInt()) kept.add(p);
            c.user.add("played", kept);
            return status(0, "");
        });
        s.register("/service/music/getPlayedMusics", c -> {
            if (c.user == null) return status(5, "请先登录");
            List<JsonObject> songs = new ArrayList<>();
            if (c.user.has("played")) {
                for (JsonElement p : c.user.getAsJsonArray("played")) songs.add(song(c.store, c.user, c.store.find("musics", "id", p.getAsInt())));
            }
            JsonObject answer = status(0, "");
            answer.add("playedMusics", page(songs, c.qi("pageNum", 1), c.qi("pageSize", 20), answer, "totalPlayedMusics"));
            return answer;
        });
        s.register("/service/music/getMidiAndXmlFileUrlById", c -> {
            JsonObject music = c.store.find("musics", "id", c.qi("id", -1));
            if (music == null) return status(1, "曲谱不存在");
            JsonObject answer = status(0, "");
            answer.addProperty("midiUrl", str(music, "midiFile"));
            answer.addProperty("xmlUrl", str(music, "xmlFile"));
            answer.addProperty("htmlFileUrl", str(music, "htmlFile"));
            answer.addProperty("txtFileUrl", str(music, "txtFile"));
            return answer;
        });
        s.register("/service/download/getDownloadURL", c -> {
            String path = String.valueOf(c.q("filePath"));
            if (path.contains("..") || !new File("stubs/data/old/files", path).isFile()) return status(1, "文件不存在");
            JsonObject answer = status(0, "");
            answer.addProperty("url", c.server.getUrl() + "/files/" + path + "?t=" + Long.toHexString(c.store.random().nextLong()));
            return answer;
        });
        s.register("/service/music/getMusicDetailById", c -> {
            JsonObject music = c.store.find("musics", "id", c.qi("id", -1));
            if (music == null) return status(1, "曲谱不存在");
            JsonObject song = song(c.store, c.user, music);
            song.addProperty("bookType", str(song, "type"));
            song.addProperty("favorite", song.get("isFavorite").getAsBoolean());
            song.addProperty("note", str(music, "note"));
            song.addProperty("accompanyAudioFile", str(music, "accompanyAudioFile"));
            song.addProperty("videoMidiFile", str(music, "videoMidiFile"));
            song.addProperty("videotxtFile", str(music, "videotxtFile"));
            JsonObject answer = status(0, "");
            answer.add("music", song);
            return answer;
        });
        s.register("/service/favorite/queryFavorite", c -> {
            if (c.user == null) return status(5, "请先登录");
            JsonArray folders = new JsonArray();
            for (JsonObject f : rows(c.store, "favorites", "userId", c.user.get("id").getAsInt())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", f.get("id").getAsInt());
                o.addProperty("name", str(f, "name"));
                folders.add(o);
            }
            JsonObject answer = status(0, "");
            answer.add("favorite", folders);
            return answer;
        });
        s.register("/service/favorite/addFavorite", c -> {
            if (c.user == null) return status(5, "请先登录");
            String name = str(c.body, "name").trim();
            if (name.isEmpty()) return status(1, "名称不能为空");
            for (JsonObject f : rows(c.store, "favorites", "userId", c.user.get("id").getAsInt())) {
                if (str(f, "name").equals(name)) return status(2, "收藏夹已存在");
            }
            JsonObject folder = new JsonObject();
            folder.addProperty("id", c.store.nextId("favorites"));
            folder.addProperty("userId", c.user.get("id").getAsInt());
            folder.addProperty("name", name);
            folder.add("musics", new JsonArray());
            c.store.table("favorites").add(folder);
            return folderAnswer(folder, "新建成功");
        });
        s.register("/service/favorite/modifyFavorite", c -> {
            JsonObject folder = folderOf(c.store, c.user, num(c.body, "id", -1));
            if (folder == null) return status(1, "收藏夹不存在");
            folder.addProperty("name", str(c.body, "name"));
            return folderAnswer(folder, "修改成功");
        });
        s.register("/service/favorite/deleteFavorite", c -> {
            JsonObject folder = folderOf(c.store, c.user, num(c.body, "id", -1));
            if (folder == null) return status(1, "收藏夹不存在");
            c.store.table("favorites").remove(folder);
            return status(0, "删除成功");
        });
        s.register("/service/favorite/moveMusicToFavorite", c -> {
            JsonObject folder = folderOf(c.store, c.user, num(c.body, "favoriteId", -1));
            int musicId = num(c.body, "musicId", -1);
            if (folder == null || c.store.find("musics", "id", musicId) == null) return status(1, "收藏失败");
            removeFrom(folder, musicId);
            folder.getAsJsonArray("musics").add(musicId);
            return status(0, "收藏成功");
        });
        s.register("/service/favorite/removeMusicFromFavorite", c -> {
            if (c.user == null) return status(5, "请先登录");
            int musicId = c.qi("musicId", -1), folderId = c.qi("favoritId", 0);
            for (JsonObject f : rows(c.store, "favorites", "userId", c.user.get("id").getAsInt())) {
                if (folderId == 0 || f.get("id").getAsInt() == folderId) removeFrom(f, musicId);
            }
            return status(0, "取消收藏成功");
        });
        s.register("/service/favorite/changeFavorite", c -> {
            JsonObject from = folderOf(c.store, c.user, num(c.body, "oldFavoriteId", -1));
            JsonObject to = folderOf(c.store, c.user, num(c.body, "newFavoriteId", -1));
            if (from == null || to == null) return status(1, "收藏夹不存在");
            int musicId = num(c.body, "musicId", -1);
            removeFrom(from, musicId);
            removeFrom(to, musicId);
            to.getAsJsonArray("musics").add(musicId);
            return status(0, "移动成功");
        });
        s.register("/service/music/queryMusicByFavorite", c -> {
            JsonObject folder = folderOf(c.store, c.user, num(c.body, "favoriteId", -1));
            if (folder == null) return status(1, "收藏夹不存在");
            List<JsonObject> songs = new ArrayList<>();
            for (JsonElement m : folder.getAsJsonArray("musics")) songs.add(song(c.store, c.user, c.store.find("musics", "id", m.getAsInt())));
            JsonObject answer = status(0, "");
            answer.add("music", page(songs, num(c.body, "pageNum", 1), num(c.body, "pageSize", 20), answer, "totalRecords"));
            return answer;
        });
        s.register("/service/favorite/addFavoriteByBook", c -> {
            JsonObject book = c.store.find("books", "id", num(c.body, "id", -1));
            if (c.user == null || book == null) return status(1, "收藏失败");
            JsonObject folder = new JsonObject();
            folder.addProperty("id", c.store.nextId("favorites"));
            folder.addProperty("userId", c.user.get("id").getAsInt());
            folder.addProperty("name", str(c.body, "name"));
            folder.addProperty("bookId", book.get("id").getAsInt());
            JsonArray musics = new JsonArray();
            for (JsonObject m : rows(c.store, "musics", "bookId", book.get("id").getAsInt())) musics.add(m.get("id").getAsInt());
            folder.add("musics", musics);
            c.store.table("favorites").add(folder);
            JsonObject answer = status(0, "收藏成功");
            answer.addProperty("favoriteId", folder.get("id").getAsInt());
            return answer;
        });
        s.register("/service/notice/getNoticesByUserId", c -> {
            if (c.user == null) return status(5, "请先登录");
            JsonArray data = new JsonArray();
            for (JsonObject n : rows(c.store, "notices", "userId", c.user.get("id").getAsInt())) data.add(n);
            JsonObject answer = status(0, "");
            answer.add("data", data);
            return answer;
        });
        s.register("/service/notice/deleteNoticeById", c -> {
            JsonObject notice = c.store.find("notices", "id", c.qi("id", -1));
            if (c.user == null || notice == null || notice.get("userId").getAsInt() != c.user.get("id").getAsInt()) return status(1, "删除失败");
            c.store.table("notices").remove(notice);
            return status(0, "删除成功");
        });
        s.register("/service/notice/updateIsReadById", c -> {
            JsonObject notice = c.store.find("notices", "id", c.qi("id", -1));
            if (notice == null) return status(1, "通知不存在");
            notice.addProperty("isRead", true);
            return status(0, "");
        });
        s.register("/service/piano/appIndex", c -> {
            JsonArray books = new JsonArray();
            for (JsonObject book : rows(c.store, "books", null, null)) books.add(bookItem(c, book));
            JsonArray histories = new JsonArray();
            if (c.user != null && c.user.has("played")) {
                List<Integer> seen = new ArrayList<>();
                for (JsonElement p : c.user.getAsJsonArray("played")) {
                    JsonObject book = bookOf(c.store, c.store.find("musics", "id", p.getAsInt()));
                    if (!seen.contains(book.get("id").getAsInt())) {
                        seen.add(book.get("id").getAsInt());
                        histories.add(bookItem(c, book));
                    }
                }
            }
            JsonObject answer = status(0, "");
            answer.add("books", books);
            answer.add("histories", histories);
            return answer;
        });
        s.register("/service/piano/savePianoScore", c -> {
            if (c.user == null) {
                JsonObject refused = status(5, "请先登录");
                refused.addProperty("id", 0);
                return refused;
            }
            JsonObject score = new JsonObject();
            score.addProperty("id", c.store.nextId("scores"));
            score.addProperty("userId", c.user.get("id").getAsInt());
            for (String f : new String[]{"musicId", "score", "good", "general", "bad", "duration"}) score.add(f, c.body.get(f));
            score.addProperty("playDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.body.get("playDateMillisecond").getAsLong())));
            score.addProperty("videoUrl", "");
            c.store.table("scores").add(score);
            List<JsonObject> best = rows(c.store, "scores", "musicId", score.get("musicId").getAsInt());
            best.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
            JsonArray list = new JsonArray();
            for (int i = 0; i < best.size() && i < 5; i++) {
                JsonObject user = c.store.userById(best.get(i).get("userId").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("rank", i + 1);
                o.addProperty("userId", user.get("id").getAsInt());
                o.addProperty("userName", str(user, "userName"));
                o.addProperty("loginId", str(user, "account"));
                o.addProperty("headIcon", str(user, "headIcon"));
                o.add("score", best.get(i).get("score"));
                list.add(o);
            }
            JsonObject answer = status(0, "保存成功");
            answer.addProperty("id", score.get("id").getAsInt());
            answer.add("scoreList", list);
            return answer;
        });
        s.register("/service/piano/getLastestScoresByUserId", c -> {
            if (c.user == null) return status(5, "请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject sc : rows(c.store, "scores", "userId", c.user.get("id").getAsInt())) list.add(sc);
            JsonObject answer = status(0, "");
            answer.add("scoreList", list);
            return answer;
        });
        s.register("/service/piano/deletePianoScoreById", c -> {
            JsonObject score = c.store.find("scores", "id", c.qi("scoreId", -1));
            if (c.user == null || score == null || score.get("userId").getAsInt() != c.user.get("id").getAsInt()) return status(1, "删除失败");
            c.store.table("scores").remove(score);
            return status(0, "删除成功");
        });
        s.register("/service/apkversion/queryVersionByParams", c -> {
            JsonObject version = null;
            for (JsonObject v : rows(c.store, "versions", "mobileTerminal", str(c.body, "mobileTerminal"))) {
                if (str(v, "apkVersion").equals(str(c.body, "versionId"))) version = v;
            }
            if (version == null) return status(1, "版本不存在");
            JsonObject answer = status(0, "");
            answer.add("apkVersion", version);
            return answer;
        });
        s.register("/service/apkversion/queryLatestVersion", c -> {
            List<JsonObject> versions = rows(c.store, "versions", "mobileTerminal", str(c.body, "mobileTerminal"));
            if (versions.isEmpty()) return status(1, "版本不存在");
            JsonObject answer = status(0, "");
            answer.add("apkVersion", versions.get(versions.size() - 1));
            return answer;
        });
        s.register("/service/apkversion/downloadLatestVersion", c -> {
            List<JsonObject> versions = rows(c.store, "versions", "mobileTerminal", str(c.body, "mobileTerminal"));
            if (versions.isEmpty()) return status(1, "版本不存在");
            JsonObject answer = status(0, "");
            answer.addProperty("apkFile", str(versions.get(versions.size() - 1), "apkFile"));
            return answer;
        });
    }
}
