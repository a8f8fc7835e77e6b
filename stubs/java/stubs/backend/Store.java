/*
 * Part of the backend stand-in: the in-memory copy of the JSON data folder. Each file NAME.json
 * of stubs/data is one collection, read once at start; handlers read and change the copy.
 */
package stubs.backend;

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

public class Store {
    private final Map<String, JsonElement> collections = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final Random random = new Random();
    private final File uploadDir;

    Store(File dataDir) throws IOException {
        File[] files = dataDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".json")) {
                    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    collections.put(file.getName().substring(0, file.getName().length() - 5), JsonParser.parseString(text));
                }
            }
        }
        uploadDir = Files.createTempDirectory("backend-upload").toFile();
    }

    /** The collection NAME (a JSON array), created empty when the data folder has none. */
    public JsonArray array(String name) {
        JsonElement element = collections.get(name);
        if (element == null) {
            element = new JsonArray();
            collections.put(name, element);
        }
        return element.getAsJsonArray();
    }

    /** The first object of a collection whose field equals value, or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonElement e : array(name)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(Json.str(o, field))) return o;
        }
        return null;
    }

    /** A new id for a collection: one past the largest "id" in it. */
    public int nextId(String name) {
        int max = ids.containsKey(name) ? ids.get(name) : 0;
        for (JsonElement e : array(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) max = Math.max(max, o.get("id").getAsInt());
        }
        ids.put(name, max + 1);
        return max + 1;
    }

    /** Opens a session for an account and returns its key. */
    public String openSession(JsonObject user) {
        String sess = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sess, user.get("userId").getAsInt());
        return sess;
    }

    public void closeSessions(JsonObject user) {
        sessions.values().removeIf(id -> id == user.get("userId").getAsInt());
    }

    public JsonObject userBySession(String sess) {
        Integer id = sess == null ? null : sessions.get(sess);
        return id == null ? null : find("accounts", "userId", String.valueOf(id));
    }

    public Random random() {
        return random;
    }

    File uploadDir() {
        return uploadDir;
    }
}
