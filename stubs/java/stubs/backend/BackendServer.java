/*
 * Stand-in for the app's backend server (not available here). It listens on loopback, takes
 * every call as a POST of JSON {header, body} and dispatches on header.cmd to the handlers that
 * the *Api classes of this package register. It computes each answer from an in-memory copy of
 * the JSON data folder stubs/data (accounts, books, musics, ...), so calls change that copy and
 * not the files. It also answers the SMS-code calls (the NetEase stand-in: the code it sends is
 * written to its log and kept for lastSmsCode), the multipart avatar upload, and serves the
 * files and pages under stubs/data/files and stubs/data/pages as GET requests.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    /** A call's answer when it fails: code goes into header.code, desc into header.desc. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** One command's handler: gets the call, returns the body (or null). */
    public interface Handler {
        JsonElement handle(Call call);
    }

    /** A decoded call: its header, its body and the store. */
    public static class Call {
        public final JsonObject header;
        public final JsonObject body;
        public final Store store;

        Call(JsonObject header, JsonObject body, Store store) {
            this.header = header;
            this.body = body;
            this.store = store;
        }

        /** The signed-in account of header.sess; code 5 when the session is not valid. */
        public JsonObject user() {
            JsonObject user = store.userBySession(Json.str(header, "sess"));
            if (user == null) throw new ApiError(5, "登录已失效，请重新登录");
            return user;
        }

        /** The signed-in account or null. */
        public JsonObject userOrNull() {
            return store.userBySession(Json.str(header, "sess"));
        }
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Store store;
    private final File dataDir;
    private HttpServer server;

    public BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.store = new Store(dataDir);
        AccountApi.register(this);
        MusicApi.register(this);
        TvApi.register(this);
        PayApi.register(this);
        MessageApi.register(this);
        SystemApi.register(this);
        PracticeApi.register(this);
        StatisticsApi.register(this);
    }

    /** Starts a server over stubs/data on a free loopback port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(new File("stubs/data"));
        backend.listen(0);
        return backend;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** http://127.0.0.1:PORT, the value of the app's "epiano.server" setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Store getStore() {
        return store;
    }

    public void register(String cmd, Handler handler) {
        handlers.put(cmd, handler);
    }

    /** The last SMS code sent to a phone number (what the user reads on the phone). */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
            } else if (path.startsWith("/sms/")) {
                serveSms(ex, path);
            } else if (ex.getRequestURI().getRawQuery() != null && ex.getRequestURI().getRawQuery().startsWith("content=")) {
                serveUpload(ex);
            } else {
                JsonObject request = JsonParser.parseString(read(ex.getRequestBody())).getAsJsonObject();
                send(ex, 200, "application/json", dispatch(request).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    JsonObject dispatch(JsonObject request) {
        JsonObject header = request.has("header") && request.get("header").isJsonObject()
                ? request.getAsJsonObject("header") : new JsonObject();
        JsonObject body = request.has("body") && request.get("body").isJsonObject()
                ? request.getAsJsonObject("body") : new JsonObject();
        String cmd = Json.str(header, "cmd");
        JsonElement answer = JsonNull.INSTANCE;
        int code = 0;
        String desc = "";
        Handler handler = handlers.get(cmd);
        synchronized (store) {
            try {
                if (handler == null) throw new ApiError(404, "unknown command " + cmd);
                SystemApi.checkState(store, cmd);
                JsonElement result = handler.handle(new Call(header, body, store));
                if (result != null) answer = result;
            } catch (ApiError e) {
                code = e.code;
                desc = e.getMessage();
            }
        }
        System.out.println("[backend] " + cmd + " -> " + code + (desc.isEmpty() ? "" : " " + desc));
        JsonObject outHeader = header.deepCopy();
        outHeader.addProperty("code", code);
        outHeader.addProperty("desc", desc);
        JsonObject response = new JsonObject();
        response.add("header", outHeader);
        response.add("body", answer);
        return response;
    }

    private void serveSms(HttpExchange ex, String path) throws IOException {
        Map<String, String> form = parseForm(read(ex.getRequestBody()));
        String phone = form.get("mobile");
        JsonObject answer = new JsonObject();
        synchronized (this) {
            if (path.endsWith("sendcode.action")) {
                String code = String.valueOf(1000 + store.random().nextInt(9000));
                smsCodes.put(phone, code);
                System.out.println("[sms] code " + code + " sent to " + phone);
                answer.addProperty("code", 200);
                answer.addProperty("msg", "sent");
                answer.addProperty("obj", code);
            } else {
                boolean ok = form.get("code") != null && form.get("code").equals(smsCodes.get(phone));
                answer.addProperty("code", ok ? 200 : 413);
                answer.addProperty("msg", ok ? "verified" : "验证码错误");
            }
        }
        send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Multipart upload: the command is in the query's content JSON, the files are the parts. */
    private void serveUpload(HttpExchange ex) throws IOException {
        String content = URLDecoder.decode(ex.getRequestURI().getRawQuery().substring("content=".length()), "UTF-8");
        JsonObject request = JsonParser.parseString(content).getAsJsonObject();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] data = readBytes(ex.getRequestBody());
        JsonObject body = new JsonObject();
        com.google.gson.JsonArray files = new com.google.gson.JsonArray();
        for (byte[] part : Multipart.files(type, data)) {
            String name = "upload/" + store.nextId("upload") + ".png";
            File out = new File(store.uploadDir(), name.substring(7));
            java.nio.file.Files.write(out.toPath(), part);
            JsonObject file = new JsonObject();
            file.addProperty("url", getUrl() + "/files/" + name);
            files.add(file);
        }
        body.add("files", files);
        request.add("body", body);
        send(ex, 200, "application/json", dispatch(request).toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        File file = null;
        if (path.startsWith("/files/upload/")) file = new File(store.uploadDir(), path.substring(14));
        else if (path.startsWith("/files/")) file = new File(new File(dataDir, "files"), path.substring(7));
        else if (path.length() > 1) file = new File(new File(dataDir, "pages"), path.substring(1));
        if (file == null || path.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".json") ? "application/json"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        try (InputStream in = new FileInputStream(file)) {
            send(ex, 200, type, readBytes(in));
        }
    }

    static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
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

    /** Runs the stand-in alone: java stubs.backend.BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(new File("stubs/data"));
        backend.listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + backend.getUrl());
    }
}
