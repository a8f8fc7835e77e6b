/*
 * Stand-in for the older version's server (the "/service/..." API at the fixed address that
 * com.fenvifen.musicpianobackstagedata calls; not available here). It listens on loopback and
 * answers each path the way the app's reply parsers (MusicPianoAnalysisJson) read it, computing
 * the answers from an in-memory copy of the data folder stubs/data/old (accounts, book types,
 * books and songs, favorites, notices, scores), so calls change that copy and not the files.
 * Replies are JSON in GBK, the charset the app decodes them with. The signed-in account is found
 * by the "sessionToken" header. It also serves the song files (/files/...), the downloads the app
 * asks for (/service/music/downloadMusicFile?url=...), the uploaded pictures (/upload/...) and the
 * user-centre pages (/actions/...).
 * The SMS code it "sends" is printed and kept for lastSmsCode.
 */
package stubs.oldbackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class OldBackendServer {

    /** One path's handler: gets the call, returns the reply object. */
    public interface Handler {
        JsonObject handle(Call call) throws IOException;
    }

    /** A decoded call: query parameters, JSON body, raw body, signed-in account (or null). */
    public static class Call {
        public final Map<String, String> query;
        public final JsonObject body;
        public final byte[] raw;
        public final JsonObject user;
        public final OldStore store;
        public final OldBackendServer server;

        Call(Map<String, String> query, JsonObject body, byte[] raw, JsonObject user, OldStore store, OldBackendServer server) {
            this.query = query;
            this.body = body;
            this.raw = raw;
            this.user = user;
            this.store = store;
            this.server = server;
        }

        public String q(String name) {
            return query.get(name);
        }

        public int qi(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    static final Charset GBK = Charset.forName("GBK");
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final OldStore store;
    private final File dataDir;
    private HttpServer server;

    public OldBackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.store = new OldStore(dataDir);
        UserApi.register(this);
        MusicApi.register(this);
    }

    /** Starts a server over stubs/data/old on a free loopback port. */
    public static OldBackendServer start() throws IOException {
        OldBackendServer backend = new OldBackendServer(new File("stubs/data/old"));
        backend.listen(0);
        return backend;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** http://127.0.0.1:PORT, the value of the app's "epiano.oldserver" setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public OldStore getStore() {
        return store;
    }

    void register(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The last SMS code sent to a phone number (what the user reads on the phone). */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized String newSmsCode(String phone) {
        String code = String.valueOf(1000 + store.random().nextInt(9000));
        smsCodes.put(phone, code);
        System.out.println("[old sms] code " + code + " sent to " + phone);
        return code;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = readBytes(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                serveFile(ex, new File(new File(dataDir, "files"), path.substring(7)));
            } else if (path.equals("/service/music/downloadMusicFile")) {
                String url = query.getOrDefault("url", "");
                int at = url.indexOf("/files/");
                serveFile(ex, at < 0 ? null : new File(new File(dataDir, "files"), url.substring(at + 7).replaceFirst("\\?.*", "")));
            } else if (path.startsWith("/upload/")) {
                byte[] data;
                synchronized (store) {
                    data = store.uploads.get(path);
                }
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/jpeg", data);
            } else if (path.startsWith("/actions/")) {
                servePage(ex, path.substring(9), query);
            } else {
                Handler handler = handlers.get(path);
                JsonObject answer;
                if (handler == null) {
                    answer = MusicApi.status(404, "unknown path " + path);
                } else {
                    String text = new String(raw, StandardCharsets.UTF_8).trim();
                    JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
                    synchronized (store) {
                        JsonObject user = store.userBySession(ex.getRequestHeaders().getFirst("sessionToken"));
                        answer = handler.handle(new Call(query, body, raw, user, store, this));
                    }
                }
                System.out.println("[old backend] " + path + " -> " + answer.get("status"));
                send(ex, 200, "application/json; charset=GBK", answer.toString().getBytes(GBK));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The user-centre pages the app shows in web views: a title and the signed-in user's name. */
    private void servePage(HttpExchange ex, String page, Map<String, String> query) throws IOException {
        String id = query.containsKey("userId") ? query.get("userId") : query.get("user.id");
        JsonObject user;
        synchronized (store) {
            user = store.userById(id == null ? -1 : Integer.parseInt(id));
        }
        String name = user == null ? "未登录" : user.get("userName").getAsString();
        String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + page.replace(".action", "")
                + "</h3><p>" + name + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, File file) throws IOException {
        if (file == null || file.getPath().contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, file.getName().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream",
                Files.readAllBytes(file.toPath()));
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Runs the stand-in alone: java stubs.oldbackend.OldBackendServer [port]. */
    public static void main(String[] args) throws IOException {
        OldBackendServer backend = new OldBackendServer(new File("stubs/data/old"));
        backend.listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("old backend stand-in at " + backend.getUrl());
    }
}
