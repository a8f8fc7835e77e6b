/*
 * Part of the backend stand-in: small helpers for reading the calls' JSON.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Helpers that handlers use to read call fields leniently and to build answers: missing, null or
 * badly typed values fall back to null or a default instead of throwing.
 */
final class Json {
    private Json() {
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        // Numbers and booleans come back as their text (3 gives "3"), and objects and arrays as
        // their JSON text.
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject o, String field, int fallback) {
        String s = str(o, field);
        try {
            // The value is parsed as a double and then truncated, so "2.7" gives 2. Text that is
            // not a number gives the fallback.
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The request's page as [offset, count]; a missing page means all from 0. */
    static int[] page(JsonObject body) {
        // offset and count may sit in body.page or directly on the body.
        JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : body;
        return new int[]{integer(page, "offset", 0), integer(page, "count", Integer.MAX_VALUE)};
    }

    /** One page of a list. */
    static JsonArray slice(JsonArray all, int[] page) {
        JsonArray out = new JsonArray();
        // Copies from the offset until the list ends or count items are taken. An offset past the
        // end yields an empty list.
        for (int i = page[0]; i < all.size() && out.size() < page[1]; i++) out.add(all.get(i));
        return out;
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        // Arguments are key, value pairs. A trailing key without a value is ignored, null values
        // are skipped, and any other object is stored as its String.valueOf text.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) o.add((String) pairs[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) pairs[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) pairs[i], (Boolean) v);
            else if (v != null) o.addProperty((String) pairs[i], String.valueOf(v));
        }
        return o;
    }
}
