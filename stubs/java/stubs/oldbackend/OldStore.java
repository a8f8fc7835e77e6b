/*
 * Part of the older version's server stand-in: the in-memory copy of stubs/data/old (one JSON
 * array per file: users, types, books, musics, favorites, notices, scores, versions) and the lookups the
 * handlers share. Sessions and uploaded files (by the path they are served at) live only in memory.
 */
package stubs.oldbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class OldStore {
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Random random = new Random();
    final Map<String, byte[]> uploads = new HashMap<>();

    OldStore(File dir) throws IOException {
        for (String name : new String[]{"users", "types", "books", "musics", "favorites", "notices", "scores", "versions"}) {
            File file = new File(dir, name + ".json");
            tables.put(name, file.isFile()
                    ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()
                    : new JsonArray());
        }
    }

    public JsonArray table(String name) {
        return tables.get(name);
    }

    Random random() {
        return random;
    }

    /** The row of a table whose field has this value, or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : tables.get(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) return row;
        }
        return null;
    }

    int nextId(String table) {
        int max = 0;
        for (JsonElement e : tables.get(table)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    JsonObject userById(int id) {
        return find("users", "id", id);
    }

    /** The account with this login name, phone number or e-mail address. */
    public JsonObject userByAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (String field : new String[]{"account", "phone", "email"}) {
            JsonObject user = find("users", field, account);
            if (user != null) return user;
        }
        return null;
    }

    String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.get("id").getAsInt());
        return token;
    }

    void closeSessions(JsonObject user) {
        sessions.values().removeIf(id -> id == user.get("id").getAsInt());
    }

    JsonObject userBySession(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : userById(id);
    }
}
