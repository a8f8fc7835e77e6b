/*
 * Part of the backend stand-in: system.getMobileApp, the app update check. The offered version
 * is the "app" collection's first entry (stubs/data/app.json); its file is served under /files
 * and its md5 is computed from the file. Also the server's state, the "system" collection's first
 * entry (stubs/data/system.json): while "maintenance" is on every call answers code 16, and the
 * services named in "unavailable" (a command's part before the dot) answer code 31.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

final class SystemApi {
    private SystemApi() {
    }

    static void register(BackendServer server) {
        server.register("system.getMobileApp", call -> {
            JsonObject offered = call.store.array("app").get(0).getAsJsonObject();
            String file = Json.str(offered, "file");
            JsonObject url = Json.obj("url", server.getUrl() + "/files/" + file, "md5", md5(new File("stubs/data/files", file)));
            JsonObject app = Json.obj("version", Json.str(offered, "version"), "desc", Json.str(offered, "desc"),
                    "compulsory", Json.integer(offered, "compulsory", 0), "url", url);
            return Json.obj("app", app);
        });
    }

    /** Throws the code of the server's state for a command, if it has one. */
    static void checkState(Store store, String cmd) {
        JsonObject state = store.array("system").get(0).getAsJsonObject();
        if (state.get("maintenance").getAsBoolean()) throw new BackendServer.ApiError(16, Json.str(state, "maintenanceDesc"));
        if (state.getAsJsonArray("unavailable").contains(new JsonPrimitive(cmd.split("\\.")[0]))) {
            throw new BackendServer.ApiError(31, Json.str(state, "unavailableDesc"));
        }
    }

    static String md5(File file) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new BackendServer.ApiError(500, "no file " + file);
        }
    }
}
