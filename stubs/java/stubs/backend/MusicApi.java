/*
 * Part of the backend stand-in: the musicScore.* commands of the music room — books (all, by tag,
 * by tags, by author, one), the filter's tag tree, musics (of a book, by tags, one) with the
 * caller's buy flags, which musics are in the caller's practice folders, and Home's hot lists.
 * Data: books.json, musics.json, tags.json, authors.json, purchases.json (bought parts as a
 * bitmask 1 base | 4 accompaniment | 2 video), folders.json (see PracticeApi) and homeLists.json
 * (Home's hot lists in page order: book or music, title, colour). File, cover and
 * link paths in the data are relative ("/files/...") and get this server's URL in front.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

final class MusicApi {
    /** The file kinds of a PlayFile; kinds a music's data lacks go out with an empty url. */
    static final String[] FILE_KINDS = {"aMp3", "aMp3Pre", "bMid", "bXml", "mMid", "mMp44k", "mMp41080p", "mMp4Pre",
            "hMidKk", "hJsonKb", "sHtml", "sJson", "sJsonV"};
    static final String[] PARTS = {"base", "accompany", "video"};
    static final int[] PART_BITS = {1, 4, 2};

    private MusicApi() {
    }

    static void register(BackendServer server) {
        server.register("musicScore.getAllBooks", call -> books(server, call, book -> true));
        server.register("musicScore.getBooksByTag", call -> {
            int tag = Json.integer(call.body, "tagId", -1);
            return books(server, call, book -> hasTag(call.store, book, tag));
        });
        server.register("musicScore.getBooksInter", call -> {
            JsonArray tags = list(call.body, "tagIds");
            return books(server, call, book -> hasTags(call.store, book, tags));
        });
        server.register("musicScore.getBooksByAuthor", call -> {
            String author = Json.str(call.body, "authorId");
            return books(server, call, book -> author != null && author.equals(Json.str(book, "authorId")));
        });
        server.register("musicScore.getBookById", call -> book(server, findBook(call.store, Json.str(call.body, "bookId"))));
        server.register("musicScore.getMusicTags", call -> tagTree(call.store, null));
        server.register("musicScore.getMusicsByBook", call -> {
            String book = Json.str(call.body, "bookId");
            return musics(server, call, music -> book != null && book.equals(Json.str(music, "bookId")));
        });
        server.register("musicScore.getAllMusics", call -> musics(server, call, music -> true));
        server.register("musicScore.getMusicsInter", call -> {
            JsonArray tags = list(call.body, "tagIds");
            return musics(server, call, music -> hasTags(call.store, findBook(call.store, Json.str(music, "bookId")), tags));
        });
        server.register("musicScore.getMusicInfo", call -> {
            JsonObject music = call.store.find("musics", "musicId", Json.str(call.body, "musicId"));
            if (music == null) throw new BackendServer.ApiError(2, "曲目不存在");
            return music(server, call.store, music, call.userOrNull());
        });
        server.register("musicScore.getAuthor", call -> {
            JsonObject author = call.store.find("authors", "authorId", Json.str(call.body, "authorId"));
            if (author == null) throw new BackendServer.ApiError(2, "作者不存在");
            return author;
        });
        server.register("musicScore.checkPracticeMusic", call -> {
            String userId = Json.str(call.user(), "userId");
            JsonArray found = new JsonArray();
            for (JsonElement id : list(call.body, "musicList")) {
                found.add(Json.obj("musicId", id.getAsInt(), "collection", inFolder(call.store, userId, id.getAsString()) ? 1 : 0));
            }
            return Json.obj("musicList", found);
        });
        server.register("musicScore.getHomeRecommend", call -> homeList(server, call.store, Json.integer(call.body, "sortId", 0)));
    }

    /** One page of the books that pass the filter: {bookList, sum}. */
    private static JsonObject books(BackendServer server, BackendServer.Call call, Predicate<JsonObject> filter) {
        JsonArray all = new JsonArray();
        for (JsonElement e : call.store.array("books")) {
            if (filter.test(e.getAsJsonObject())) all.add(book(server, e.getAsJsonObject()));
        }
        return Json.obj("bookList", Json.slice(all, Json.page(call.body)), "sum", all.size());
    }

    /** One page of the musics that pass the filter, with the caller's buy flags: {musicList, sum}. */
    private static JsonObject musics(BackendServer server, BackendServer.Call call, Predicate<JsonObject> filter) {
        JsonArray all = new JsonArray();
        for (JsonElement e : call.store.array("musics")) {
            if (filter.test(e.getAsJsonObject())) all.add(e);
        }
        JsonArray page = Json.slice(all, Json.page(call.body));
        JsonArray out = new JsonArray();
        JsonObject user = call.userOrNull();
        for (JsonElement e : page) out.add(music(server, call.store, e.getAsJsonObject(), user));
        return Json.obj("musicList", out, "sum", all.size());
    }

    static JsonObject findBook(Store store, String bookId) {
        JsonObject book = store.find("books", "bookId", bookId);
        if (book == null) throw new BackendServer.ApiError(2, "曲集不存在");
        return book;
    }

    /** A book as the app reads it: its cover under this server. */
    static JsonObject book(BackendServer server, JsonObject row) {
        JsonObject book = row.deepCopy();
        book.remove("tags");
        book.remove("hot");
        book.addProperty("coverSmall", url(server, Json.str(row, "coverSmall")));
        book.addProperty("cover", url(server, Json.str(row, "coverSmall")));
        return book;
    }

    /** A music as the app reads it: book fields it lacks, buy flags of the user, its files and links. */
    static JsonObject music(BackendServer server, Store store, JsonObject row, JsonObject user) {
        JsonObject music = row.deepCopy();
        JsonObject book = store.find("books", "bookId", Json.str(row, "bookId"));
        if (book != null) {
            music.addProperty("bookName", Json.str(book, "name"));
            for (String field : new String[]{"country", "period", "level"}) {
                if (!music.has(field) && book.has(field)) music.add(field, book.get(field));
            }
        }
        if (!music.has("authorName")) music.addProperty("authorName", Json.str(row, "composer"));
        if (!music.has("musicName")) music.addProperty("musicName", Json.str(row, "name"));
        int bought = bought(store, user, Json.str(row, "musicId"));
        boolean free = "1".equals(Json.str(row, "isFree"));
        JsonObject have = new JsonObject();
        for (JsonElement part : list(row, "parts")) {
            for (int i = 0; i < PARTS.length; i++) {
                if (PARTS[i].equals(part.getAsString())) have.addProperty(PARTS[i], free || (bought & PART_BITS[i]) != 0 ? 1 : 0);
            }
        }
        music.add("have", have);
        music.remove("parts");
        music.remove("hot");
        JsonArray files = new JsonArray();
        for (JsonElement e : list(row, "files")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject urls = in.has("urls") ? in.getAsJsonObject("urls") : new JsonObject();
            JsonObject file = Json.obj("styleId", Json.str(in, "styleId"), "musicId", Json.str(in, "musicId"));
            for (String img : new String[]{"mobileTitleImg", "pianoTitleImg"}) {
                file.addProperty(img, in.has(img) ? url(server, Json.str(in, img)) : "");
            }
            for (String kind : FILE_KINDS) {
                String path = Json.str(urls, kind);
                file.add(kind, Json.obj("url", path == null ? "" : url(server, path), "entity", path == null ? 0 : 1));
            }
            files.add(file);
        }
        music.add("files", files);
        JsonArray links = new JsonArray();
        for (JsonElement e : list(row, "extraLinks")) {
            JsonObject link = e.getAsJsonObject().deepCopy();
            link.addProperty("link", url(server, Json.str(link, "link")));
            links.add(link);
        }
        music.add("extraLinks", links);
        return music;
    }

    /** The parts (bitmask) a user has bought of a music; 0 for a guest. */
    static int bought(Store store, JsonObject user, String musicId) {
        int parts = 0;
        if (user == null || musicId == null) return 0;
        for (JsonElement e : store.array("purchases")) {
            JsonObject row = e.getAsJsonObject();
            if (Json.str(user, "userId").equals(Json.str(row, "userId")) && musicId.equals(Json.str(row, "musicId"))) {
                parts |= Json.integer(row, "parts", 0);
            }
        }
        return parts;
    }

    static boolean inFolder(Store store, String userId, String musicId) {
        for (JsonElement e : store.array("folders")) {
            JsonObject folder = e.getAsJsonObject();
            if (!userId.equals(Json.str(folder, "userId"))) continue;
            for (JsonElement id : list(folder, "musicIds")) {
                if (id.getAsString().equals(musicId)) return true;
            }
        }
        return false;
    }

    /** A book carries a tag when it has the tag or one of the tag's descendants. */
    private static boolean hasTag(Store store, JsonObject book, int tag) {
        for (JsonElement e : list(book, "tags")) {
            for (JsonObject t = store.find("tags", "id", e.getAsString()); t != null;
                 t = store.find("tags", "id", Json.str(t, "parentId"))) {
                if (t.get("id").getAsInt() == tag) return true;
            }
        }
        return false;
    }

    private static boolean hasTags(Store store, JsonObject book, JsonArray tags) {
        for (JsonElement tag : tags) {
            if (!hasTag(store, book, tag.getAsInt())) return false;
        }
        return true;
    }

    /** The tags under parent (roots for null) with their children and authors, as the filter reads them. */
    private static JsonArray tagTree(Store store, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("tags")) {
            JsonObject row = e.getAsJsonObject();
            String parentId = Json.str(row, "parentId");
            if (parent == null ? parentId != null : !parent.equals(parentId)) continue;
            JsonObject tag = Json.obj("id", row.get("id").getAsInt(), "name", Json.str(row, "name"), "color", Json.str(row, "color"));
            if (parentId != null) tag.addProperty("parentTag", Integer.valueOf(parentId));
            JsonArray children = tagTree(store, Json.str(row, "id"));
            if (children.size() > 0) tag.add("tags", children);
            JsonArray authors = new JsonArray();
            for (JsonElement id : list(row, "authorIds")) {
                JsonObject author = store.find("authors", "authorId", id.getAsString());
                if (author != null) authors.add(Json.obj("authorId", author.get("authorId").getAsInt(), "authorName", Json.str(author, "authorName")));
            }
            if (authors.size() > 0) tag.add("authors", authors);
            out.add(tag);
        }
        return out;
    }

    /** Home's hot lists, one a page as homeLists.json orders them, then an empty list. */
    private static JsonObject homeList(BackendServer server, Store store, int index) {
        JsonArray lists = store.array("homeLists");
        if (index < 0 || index >= lists.size()) return Json.obj("resultList", new JsonArray());
        JsonObject list = lists.get(index).getAsJsonObject();
        boolean books = "book".equals(Json.str(list, "type"));
        JsonArray items = new JsonArray();
        for (JsonElement e : store.array(books ? "books" : "musics")) {
            JsonObject row = e.getAsJsonObject();
            if (!row.has("hot") || !row.get("hot").getAsBoolean()) continue;
            JsonObject book = books ? row : store.find("books", "bookId", Json.str(row, "bookId"));
            String cover = url(server, Json.str(row.has("coverSmall") ? row : book, "coverSmall"));
            items.add(Json.obj("id", Json.str(row, books ? "bookId" : "musicId"), "name", Json.str(row, "name"),
                    "coverSmall", cover, "cover", cover));
        }
        return Json.obj("type", Json.str(list, "type"), "title", Json.str(list, "title"), "color", Json.str(list, "color"), "resultList", items);
    }

    static JsonArray list(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    /** A data path ("/files/...", "/music/...") as a URL of this server; other text unchanged. */
    static String url(BackendServer server, String path) {
        return path != null && path.startsWith("/") ? server.getUrl() + path : path;
    }
}
